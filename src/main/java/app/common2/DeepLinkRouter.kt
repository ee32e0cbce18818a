/*
 * Turns a link into a Command and runs it. parseCommand collects the query parameters into a
 * JSONObject, picks the Command class registered for the host in routes and deserializes the JSON
 * into it with fromJson, and route then calls execute on the result. Empty links, links whose
 * scheme is not destiny, and hosts not in routes all yield a DefaultCommand.
 */
package app.common2

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.ui.fromJson
import app.ui.toJson
import com.ellevan.destiny.databean.command.BookLandingCommand
import com.ellevan.destiny.databean.command.Command
import com.ellevan.destiny.databean.command.DefaultCommand
import com.ellevan.destiny.databean.command.FacebookPageCommand
import com.ellevan.destiny.databean.command.FeedbackCommand
import com.ellevan.destiny.databean.command.H5OpenInside
import com.ellevan.destiny.databean.command.H5OpenOutside
import com.ellevan.destiny.databean.command.OpenLoginPageCommand
import com.ellevan.destiny.databean.command.OpenTaskFragment
import com.ellevan.destiny.databean.command.PurchaseCommand
import com.ellevan.destiny.databean.command.SystemMessageCommand
import com.ellevan.destiny.databean.command.TxtBookTabCommand
import com.ellevan.destiny.databean.command.VisualBookTabCommand
import org.json.JSONObject

/**
 * 深度链接路由器
 *
 * 功能：
 * 处理应用内部的深度链接路由，将链接解析为对应的 Command 并执行
 *
 * 支持的深度链接协议：
 * - destiny://：应用内部协议，其他协议均解析为默认命令
 *
 * 深度链接格式：
 * destiny://host?param1=value1&param2=value2
 *
 * 支持的深度链接路径（host）：
 * - h5_open_inside：内部H5页面
 * - h5_open_outside：外部H5页面
 * - route_main_tab_home：主页面首页tab
 * - route_tab_txt_book：文本书籍tab
 * - route_book_landing：书籍着陆页
 * - route_feedback：反馈页面
 * - route_system_message：系统消息页面
 * - route_purchase：购买页面
 * - route_facebook_page：Facebook页面
 * - open_login_page：登录页面
 * - open_task_fragment：任务页面
 * - none：无操作
 *
 * 查询参数按 UTF-8 解码一次后放入 JSON，
 * H5 页面的 url 参数取解码后链接中第一个“=”之后的全部内容
 */
object DeepLinkRouter {
    /**
     * Keys are matched exactly against Uri.host. A host missing here makes parseCommand return a
     * fresh DefaultCommand, while "none" also yields a DefaultCommand, but one built from the
     * JSON.
     */
    val routes: HashMap<String, Class<out Command>> = hashMapOf(
        "h5_open_inside" to H5OpenInside::class.java,
        "h5_open_outside" to H5OpenOutside::class.java,
        "route_main_tab_home" to VisualBookTabCommand::class.java,
        "route_tab_txt_book" to TxtBookTabCommand::class.java,
        "route_book_landing" to BookLandingCommand::class.java,
        "route_feedback" to FeedbackCommand::class.java,
        "route_system_message" to SystemMessageCommand::class.java,
        "route_purchase" to PurchaseCommand::class.java,
        "route_facebook_page" to FacebookPageCommand::class.java,
        "open_login_page" to OpenLoginPageCommand::class.java,
        "open_task_fragment" to OpenTaskFragment::class.java
        , "none" to DefaultCommand::class.java
    )

    @JvmStatic
    fun route(context: Context?, url: String?): Boolean {
        return try {
            // The result is true only when execute returns true; a null command compares as false.
            // Any exception returns false, including a null context hitting !! or a null host
            // inside parseCommand.
            parseCommand(url)?.execute(context!!) == true
        } catch (e: Exception) {
            e.message
            false
        }
    }

    fun parseCommand(url: String?): Command? {
        if (TextUtils.isEmpty(url)) {
            return DefaultCommand()
        }
        val jsonObject = JSONObject()
        // The decoded link is stored as "action" before the scheme check. The Uri itself is parsed
        // from the raw link, so encoded & and = inside values do not split parameters.
        val decodeUrl = Uri.decode(url)
        jsonObject.put("action", decodeUrl)
        val uri = Uri.parse(url)
        if (!TextUtils.equals(uri.scheme, "destiny")) {
            return DefaultCommand()
        }
        val host = uri.host
        for (paramName in uri.queryParameterNames) {
            if (paramName == "url") {
                if (host == "h5_open_inside" || host == "h5_open_outside") {
                    val valueLink = decodeUrl.substring(decodeUrl.indexOf("=") + 1)
                    if (!TextUtils.isEmpty(valueLink)) {
                        jsonObject.put(
                            paramName,
                            valueLink.trim { it <= ' ' })
                    }
                    // continue stops the generic put below from replacing the full link with the
                    // shorter parsed value. For other hosts, url is handled like any other
                    // parameter.
                    continue
                }
            }
            // getQueryParameter decodes the raw value once and returns only the first value when a
            // name is repeated.
            jsonObject.put(
                paramName,
                uri.getQueryParameter(paramName)
            )
        }
        jsonObject.toJson()
        var command: Command?
        routes[host!!]?.let {
            command = jsonObject.toString().fromJson(it)
        } ?: return DefaultCommand()
        return command
    }

}
