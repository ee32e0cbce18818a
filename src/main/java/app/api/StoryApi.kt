/*
 * Declares the story service's HTTP endpoints as Retrofit suspend functions, each returning its
 * payload wrapped in HttpBaseModel. Paths are relative, so they resolve against whatever base URL
 * the Retrofit instance was built with. Path, query, query-map and body parameters are filled in
 * from the arguments on each call. An instance is only usable once Retrofit has generated it from
 * this interface.
 */
package app.api

import com.ellevan.destiny.databean.AccountPollingBean
import com.ellevan.destiny.databean.AdventBean
import com.ellevan.destiny.databean.AdvertBean
import com.ellevan.destiny.databean.AppConfigBean
import com.ellevan.destiny.databean.BookArchiveBody
import com.ellevan.destiny.databean.ChapterResponse
import com.ellevan.destiny.databean.ConsumeResult
import com.ellevan.destiny.databean.EditUserProfileRequest
import com.ellevan.destiny.databean.EngineUpdate
import com.ellevan.destiny.databean.HttpBaseModel
import com.ellevan.destiny.databean.LoginRequest
import com.ellevan.destiny.databean.MeNovelDetail
import com.ellevan.destiny.databean.MessageResponse
import com.ellevan.destiny.databean.NovelArchive
import com.ellevan.destiny.databean.NovelCommentItem
import com.ellevan.destiny.databean.NovelCommentsData
import com.ellevan.destiny.databean.NovelDetail
import com.ellevan.destiny.databean.NovelLikeResponse
import com.ellevan.destiny.databean.NovelRating
import com.ellevan.destiny.databean.NovelUpdateRequest
import com.ellevan.destiny.databean.NovelUpdateResponse
import com.ellevan.destiny.databean.PreOrderRequest
import com.ellevan.destiny.databean.PurchaseGoods
import com.ellevan.destiny.databean.PushReport
import com.ellevan.destiny.databean.PutNovelCommentParam
import com.ellevan.destiny.databean.QueryPayResultRequest
import com.ellevan.destiny.databean.ReadTaskBody
import com.ellevan.destiny.databean.RefreshFacebookLikeRequest
import com.ellevan.destiny.databean.SmsToken
import com.ellevan.destiny.databean.TaskResponse
import com.ellevan.destiny.databean.TextBookCategoryBean
import com.ellevan.destiny.databean.TextBookListResponse
import com.ellevan.destiny.databean.CategoryBookListResponse
import com.ellevan.destiny.databean.UnlockChapterRequest
import com.ellevan.destiny.databean.UploadOrderRequest
import com.ellevan.destiny.databean.UploadOrderResponse
import com.ellevan.destiny.databean.UserAccount
import com.ellevan.destiny.databean.UserCurrencyResponse
import com.ellevan.destiny.databean.VisualBookResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StoryApi : BaseApi {
    /**
     * 获取启动信息
     */
    @GET("api/v2/app/homepage/startup")
    suspend fun getStartup(): HttpBaseModel<Any>

    /**
     * 上报任务
     */
    @PUT("api/v2/task/{task_id}/submit")
    suspend fun submitTask(
        @Path("task_id") taskId: Int
    ): HttpBaseModel<Any>

    /**
     * 上报FB
     */
    @PUT("api/v2/task/facebook/status")
    suspend fun refreshFacebookLike(@Body request: RefreshFacebookLikeRequest): HttpBaseModel<Any>

    /**
     * 获取用户档案
     */
    @GET("api/v2/app/me/profile")
    suspend fun getUserProfile(): HttpBaseModel<UserAccount>

    /**
     * 修改用户资料
     */
    @PATCH("api/v2/app/me/profile")
    suspend fun updateUserProfile(
        @Body editUserProfileRequest: EditUserProfileRequest
    ): HttpBaseModel<Any>

    /**
     * Retrofit writes both path values as text. For example, bookId 12 and ifLike true give
     * api/v2/novel/book/like/12/true, and false gives …/12/false. setCommentLike builds its URL
     * the same way.
     */
    @PATCH("api/v2/novel/book/like/{book_id}/{if_like}")
    suspend fun setNovelLike(
        @Path("book_id") bookId: Int,
        @Path("if_like") ifLike: Boolean
    ): HttpBaseModel<NovelLikeResponse>

    /**
     * 获取推广信息
     */
    @GET("api/v2/app/advent")
    suspend fun getAdventInfo(@Query("advent_type") adventType: Int): HttpBaseModel<AdventBean>

    /**
     * 获取系统信息
     */
    @GET("api/v2/app/sysmsg/page")
    suspend fun getSystemMessages(
        @Query("category") category: Int?,
        @Query("time") time: Long?,
        @Query("count") count: Int?,
        @Query("update_last_read") setRead: Boolean
    ): HttpBaseModel<MessageResponse>

    /**
     * 登录
     */
    @POST("api/v2/app/account/login")
    suspend fun login(@Body request: LoginRequest): HttpBaseModel<UserAccount>

    /**
     * 退出登录
     */
    @POST("api/v2/app/account/logout")
    suspend fun logout(): HttpBaseModel<UserAccount>

    /**
     * 获取任务列表
     */
    @GET("api/v2/task")
    suspend fun getTasks(): HttpBaseModel<TaskResponse>

    /**
     * 获取可用货架商品
     */
    @GET("api/v2/app/shop/{shop_type}/goods")
    suspend fun getShopGoods(@Path("shop_type") shopType: Int): HttpBaseModel<PurchaseGoods>

    /**
     * 预下单
     */
    @POST("api/v2/app/shop/pre/order")
    suspend fun createPreOrder(@Body request: PreOrderRequest): HttpBaseModel<Any>

    /**
     * 上传订单
     */
    @POST("api/v2/app/shop/order/v2")
    suspend fun uploadOrder(@Body request: UploadOrderRequest): HttpBaseModel<UploadOrderResponse>

    /**
     * 获取可视化书籍列表
     */
    @GET("api/v2/novel/home/book/list/v2")
    suspend fun getVisualBookList(): HttpBaseModel<VisualBookResponse>

    /**
     * 通知内购支付结果
     */
    @POST("api/v2/app/pay/inapp/notify/v2/20")
    suspend fun notifyInAppPayResult(@Body request: QueryPayResultRequest): HttpBaseModel<Any>

    /**
     * 获取货币
     */
    @GET("api/v2/app/account/currency")
    suspend fun getUserCurrency(): HttpBaseModel<UserCurrencyResponse>

    /**
     * 获取文字分类
     */
    @GET("api/v2/novel/home/options/category")
    suspend fun getBookCategories(): HttpBaseModel<TextBookCategoryBean>

    /**
     * 按分类获取书籍列表
     */
    @GET("api/v2/novel/home/book/list")
    suspend fun getTextBookListByCategory(
        @Query("book_category") bookCategory: String,
        @Query("book_type") bookType: String
    ): HttpBaseModel<CategoryBookListResponse>

    /**
     * 获取章节列表
     */
    @GET("api/v2/novel/home/chapter/list")
    suspend fun getChapterList(@Query("book_id") bookId: Int): HttpBaseModel<ChapterResponse>

    /**
     * 获取阅读进度
     */
    @GET("api/v2/novel/book/archive")
    suspend fun getNovelArchive(@Query("book_id") bookId: Int): HttpBaseModel<NovelArchive>

    /**
     * 保存阅读进度
     */
    @PUT("api/v2/novel/book/archive")
    suspend fun updateBookArchive(@Body archiveBody: BookArchiveBody): HttpBaseModel<Any>

    /**
     * 获取广告
     */
    @GET("api/v2/app/advent")
    suspend fun getAdvert(@Query("advent_type") adventType: Int): HttpBaseModel<AdvertBean>


    /**
     * 获取文字书籍列表
     */
    @GET("api/v2/novel/home/book/list")
    suspend fun getTextBookList(@Query("book_type") bookType: String): HttpBaseModel<TextBookListResponse>

    /**
     * 轮询账户数据
     */
    @GET("api/v2/polling/data/account")
    suspend fun getAccountPolling(
        @QueryMap params: Map<String, String>
    ): HttpBaseModel<AccountPollingBean>

    /**
     * 获取书籍详情
     */
    @GET("api/v2/novel/home/book/landing_page")
    suspend fun getNovelDetail(@Query("book_id") bookId: Int): HttpBaseModel<NovelDetail>

    /**
     * 获取引擎更新
     */
    @GET("api/v2/novel/engine/update")
    suspend fun getEngineUpdate(@Query("version") version: String): HttpBaseModel<EngineUpdate>

    /**
     * 获取我的阅读列表
     */
    @GET("api/v2/novel/me/book/read/list")
    suspend fun getReadNovelList(): HttpBaseModel<List<MeNovelDetail>>

    /**
     * 获取应用配置
     */
    @GET("api/v2/app/homepage/config")
    suspend fun getAppConfig(): HttpBaseModel<AppConfigBean>

    /**
     * 获取我的收藏列表
     */
    @GET("api/v2/novel/me/book/like/list")
    suspend fun getLikedNovelList(): HttpBaseModel<List<MeNovelDetail>>

    /**
     * 获取评论列表
     */
    @GET("api/v2/novel/comment")
    suspend fun getNovelComments(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): HttpBaseModel<NovelCommentsData>

    /**
     * 发表/回复评论
     */
    @PUT("api/v2/novel/comment")
    suspend fun putNovelComment(@Body body: PutNovelCommentParam): HttpBaseModel<NovelCommentItem>

    /**
     * 评论点赞
     */
    @PATCH("api/v2/novel/comment/{comment_id}/{if_like}")
    suspend fun setCommentLike(
        @Path("comment_id") commentId: Int,
        @Path("if_like") ifLike: Boolean
    ): HttpBaseModel<Any>

    /**
     * 解锁章节
     */
    @PUT("api/v2/novel/chapter/unlock")
    suspend fun unlockChapter(@Body request: UnlockChapterRequest): HttpBaseModel<ConsumeResult>

    /**
     * 重置章节
     */
    @POST("api/v2/novel/chapter/reset/{book_id}")
    suspend fun resetChapter(
        @Path("book_id") bookId: Int,
        @Query("chapter_index") chapterIndex: Int?
    ): HttpBaseModel<ConsumeResult>

    /**
     * 重置书籍
     */
    @POST("api/v2/novel/book/reset/{book_id}")
    suspend fun resetNovelBook(@Path("book_id") bookId: Int): HttpBaseModel<ConsumeResult>

    /**
     * 获取评分
     */
    @GET("api/v2/novel/book/rating/{book_id}")
    suspend fun getNovelRating(@Path("book_id") bookId: Int): HttpBaseModel<NovelRating>

    /**
     * 阅读任务
     */
    @POST("api/v2/novel/read/task")
    suspend fun submitReadTask(@Body body: ReadTaskBody): HttpBaseModel<Any>

    /**
     * 更新书籍
     */
    @POST("api/v2/novel/home/book/update")
    suspend fun updateNovelBook(@Body request: NovelUpdateRequest): HttpBaseModel<NovelUpdateResponse>

    /**
     * 上报推送
     */
    @POST("api/v2/app/push_message/report")
    suspend fun reportPush(@Body body: PushReport): HttpBaseModel<Any>

    /**
     * 获取短信Token
     */
    @GET("api/v2/app/sms/token")
    suspend fun getSmsToken(): HttpBaseModel<SmsToken>
}
