/*
 * Resolves Android data binding objects for this module's layouts: given an inflated root view, or
 * several roots, and a layout resource id, it picks the matching binding class and constructs it.
 * The static layoutCodes table turns a resource id into a dense index from 1 to 60. getDataBinder
 * switches on that index, and it builds the binding only if the tag stored on the root view equals
 * the "layout/<name>_0" string for that case. InnerLayoutIdLookup runs the other way, from that
 * same tag string back to a resource id, and InnerBrLookup names binding variable ids. Layouts
 * missing from these tables yield null or 0. collectDependencies returns two more mappers from
 * other packages.
 */
package com.ellevan.destiny;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityAboutBinding;
import app.databinding.AvatarCardBindingImpl;
import app.databinding.AvatarInfoBinding;
import app.databinding.AvatarRecyclerBindingImpl;
import app.databinding.AvatarTextBindingImpl;
import app.databinding.BannerPageBindingImpl;
import app.databinding.BtnCommonCurrencyBinding;
import app.databinding.ButtonBarBindingImpl;
import app.databinding.CoinBarBinding;
import app.databinding.CommentViewBindingImpl;
import app.databinding.CurrencyBarBinding;
import app.databinding.CurrencyPanelBindingImpl;
import app.databinding.DetailContentBinding;
import app.databinding.FiveTextViewArrayBinding;
import app.databinding.FragmentMeNovelListBinding;
import app.databinding.FrameImageBinding;
import app.databinding.FrameListBinding;
import app.databinding.GameViewBinding;
import app.databinding.HeaderSwitchConstraintBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.HomeTabsBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.ImageTextFrameBindingImpl;
import app.databinding.InputBarBindingImpl;
import app.databinding.ItemCardBindingImpl;
import app.databinding.ItemVisualBookBannerCoverBinding;
import app.databinding.LinearRecyclerTextBinding;
import app.databinding.PageStateRecyclerBindingImpl;
import app.databinding.PagerIndicatorBinding;
import app.databinding.PagerTextItemBinding;
import app.databinding.PageListItemBinding;
import app.databinding.PageStateNestedBinding;
import app.databinding.ProfileCardBindingImpl;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.HolderNovelCommentBindingImpl;
import app.databinding.ProfileSummaryBinding;
import app.databinding.ReaderActivityBinding;
import app.databinding.ReaderLayoutBindingImpl;
import app.databinding.FragmentCommunityActivityBindingImpl;
import app.databinding.RecyclerTextItemBinding;
import app.databinding.RelativeImageTextBinding;
import app.databinding.RelativeTextViewBinding;
import app.databinding.RoundedImageConstraintBinding;
import app.databinding.SearchBarBindingImpl;
import app.databinding.SeekBarPanelBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.SimpleRelativeItemBinding;
import app.databinding.StatsBindingImpl;
import app.databinding.FragmentMeBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.FragmentCommunityBindingImpl;
import app.databinding.TextRowBindingImpl;
import app.databinding.TitleBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.TripleTextItemBinding;
import app.databinding.TwoColumnBindingImpl;
import app.databinding.VideoCardFullBinding;
import app.databinding.ViewPagerPageBinding;
import app.databinding.WebPageBindingImpl;
import app.databinding.WidgetImageTextMessageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, and every public method reads only the static tables declared
 * here. Any number of instances therefore behave the same. Each successful getDataBinder call
 * constructs a new binding object rather than reusing one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Maps layout resource ids to this module's internal binding indices.
    public static final SparseIntArray layoutCodes = new SparseIntArray(60);

    static {
        // The static initializer fills the table once, when the class is initialized, so it is
        // complete before any method reads it. Indices run from 1 to 60 without gaps, in the same
        // order as the switch cases. 0 is left unused because SparseIntArray.get returns 0 for a
        // missing key, and the callers treat 0 as an unknown layout. A new layout needs an entry
        // here, a case with the same number in getDataBinder, and a tag key in
        // InnerLayoutIdLookup.
        layoutCodes.put(R.layout.activity_about, 1);
        layoutCodes.put(R.layout.activity_app_web_view, 2);
        layoutCodes.put(R.layout.activity_crash, 3);
        layoutCodes.put(R.layout.activity_launch, 4);
        layoutCodes.put(R.layout.activity_main, 5);
        layoutCodes.put(R.layout.activity_message, 6);
        layoutCodes.put(R.layout.activity_novel_detail, 7);
        layoutCodes.put(R.layout.activity_purchase, 8);
        layoutCodes.put(R.layout.activity_setting, 9);
        layoutCodes.put(R.layout.activity_test, 10);
        layoutCodes.put(R.layout.activity_txt_read, 11);
        layoutCodes.put(R.layout.activity_txt_read_detail, 12);
        layoutCodes.put(R.layout.activity_visual_book_reading, 13);
        layoutCodes.put(R.layout.btn_common_currency, 14);
        layoutCodes.put(R.layout.dialog_edit_username, 15);
        layoutCodes.put(R.layout.dialog_login_type, 16);
        layoutCodes.put(R.layout.dialog_new_user_gift, 17);
        layoutCodes.put(R.layout.dialog_novel_chapter, 18);
        layoutCodes.put(R.layout.dialog_novel_subscribed, 19);
        layoutCodes.put(R.layout.dialog_task_reward, 20);
        layoutCodes.put(R.layout.dialog_txt_chapter_purchase, 21);
        layoutCodes.put(R.layout.dialog_txt_read_setting, 22);
        layoutCodes.put(R.layout.fragment_community, 23);
        layoutCodes.put(R.layout.fragment_community_activity, 24);
        layoutCodes.put(R.layout.fragment_community_task, 25);
        layoutCodes.put(R.layout.fragment_me, 26);
        layoutCodes.put(R.layout.fragment_me_novel_list, 27);
        layoutCodes.put(R.layout.fragment_reading, 28);
        layoutCodes.put(R.layout.fragment_txt_book, 29);
        layoutCodes.put(R.layout.fragment_txt_classic, 30);
        layoutCodes.put(R.layout.fragment_txt_classic_2, 31);
        layoutCodes.put(R.layout.fragment_visual_book, 32);
        layoutCodes.put(R.layout.holder_item_txt_book, 33);
        layoutCodes.put(R.layout.holder_item_txt_feature, 34);
        layoutCodes.put(R.layout.holder_novel_comment, 35);
        layoutCodes.put(R.layout.item_main_tab, 36);
        layoutCodes.put(R.layout.item_me_novel, 37);
        layoutCodes.put(R.layout.item_task_group, 38);
        layoutCodes.put(R.layout.item_visual_book_banner, 39);
        layoutCodes.put(R.layout.item_visual_book_banner_cover, 40);
        layoutCodes.put(R.layout.item_visual_book_chapter, 41);
        layoutCodes.put(R.layout.item_visual_book_type1, 42);
        layoutCodes.put(R.layout.item_visual_book_type1_list, 43);
        layoutCodes.put(R.layout.item_visual_book_type2, 44);
        layoutCodes.put(R.layout.item_visual_book_type2_list, 45);
        layoutCodes.put(R.layout.layout_message_holder, 46);
        layoutCodes.put(R.layout.layout_novel_comment_intput, 47);
        layoutCodes.put(R.layout.layout_novel_notice, 48);
        layoutCodes.put(R.layout.novel_comments, 49);
        layoutCodes.put(R.layout.txt_classic_tab, 50);
        layoutCodes.put(R.layout.view_novel_description, 51);
        layoutCodes.put(R.layout.widget_header_currency, 52);
        layoutCodes.put(R.layout.widget_image_text_message, 53);
        layoutCodes.put(R.layout.widget_purchase_item, 54);
        layoutCodes.put(R.layout.widget_setting_item, 55);
        layoutCodes.put(R.layout.widget_tab_with_dot, 56);
        layoutCodes.put(R.layout.widget_task_detail, 57);
        layoutCodes.put(R.layout.widget_text_book_recommend_view, 58);
        layoutCodes.put(R.layout.widget_text_message, 59);
        // This is the sixtieth entry, which matches the capacity passed to the SparseIntArray
        // constructor, so filling the table fits the space reserved up front.
        layoutCodes.put(R.layout.widget_txt_book_chapter, 60);

    }

    /**
     * Each call returns a new list holding two new mapper instances, always in the same order.
     * Nothing is cached between calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the number of add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The androidx base-adapters mapper is added first.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The mapper from the com.ellevan.baselibrary package comes second and last. No other
        // dependency is listed.
        result.add(new com.ellevan.baselibrary.DataBinderMapperImpl());
    return result;
    }

    /**
     * Builds the binding for a layout inflated with a single root view. For example,
     * R.layout.activity_setting maps to index 9, the root's tag must be
     * "layout/activity_setting_0", and the result is a new SettingsBindingImpl. A layout id that
     * is not in layoutCodes returns null without reading the view. A registered id whose root has
     * a missing or mismatched tag throws instead of returning null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not registered in the static block, so no separate
    // contains check is needed before the comparison below.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive indices are handled. An unregistered id gives 0, skips the whole block and
    // reaches the null return at the end.
    if(localizedLayoutId > 0) {
        // The tag is read only after the id is known to be registered, so views of unregistered
        // layouts are never inspected. It is typed Object because View.getTag can hold a value of
        // any type.
        final Object tag = view.getTag();
        // A registered layout whose root has no tag cannot be checked against its expected string.
        // The method throws a RuntimeException here, because a null return is reserved for ids
        // outside layoutCodes.
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        
        // Every case follows one pattern. It compares the tag with the single string it accepts,
        // constructs the binding on a match, and otherwise throws IllegalArgumentException naming
        // the layout and echoing the tag. No case falls through, because each one either returns
        // or throws.
        switch(localizedLayoutId) {
            // Index 1 comes from the activity_about entry in layoutCodes. Each case number must
            // stay equal to the number put there for the same layout.
            case  1:
            {
                // The string literal is the receiver of equals, so a tag of any type can be
                // compared. A non-String tag, such as an Integer, simply compares unequal and
                // leads to the exception on the next line.
                if("layout/activity_about_0".equals(tag)) {
                    return new ActivityAboutBinding(component, view);
                }
                // The string concatenation calls the tag's toString, so the message shows the
                // value that was actually stored on the view.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            }
            case  2:
            {
                if("layout/activity_app_web_view_0".equals(tag)) {
                    return new WebPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_app_web_view is invalid. Received: " + tag);
            }
            case  3:
            {
                if("layout/activity_crash_0".equals(tag)) {
                    return new TitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_crash is invalid. Received: " + tag);
            }
            case  4:
            {
                if("layout/activity_launch_0".equals(tag)) {
                    return new FrameImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
            }
            case  5:
            {
                if("layout/activity_main_0".equals(tag)) {
                    return new HeaderSwitchConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  6:
            {
                if("layout/activity_message_0".equals(tag)) {
                    return new PageListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
            }
            case  7:
            {
                if("layout/activity_novel_detail_0".equals(tag)) {
                    return new DetailContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_novel_detail is invalid. Received: " + tag);
            }
            case  8:
            {
                if("layout/activity_purchase_0".equals(tag)) {
                    // The binding class need not echo the layout's name: activity_purchase is
                    // served by HomeBindingImpl. To find a layout's binding, look up its case
                    // rather than inferring the class from the file name.
                    return new HomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
            }
            case  9:
            {
                if("layout/activity_setting_0".equals(tag)) {
                    return new SettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case  10:
            {
                if("layout/activity_test_0".equals(tag)) {
                    return new ButtonBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
            }
            case  11:
            {
                if("layout/activity_txt_read_0".equals(tag)) {
                    return new ReaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_txt_read is invalid. Received: " + tag);
            }
            case  12:
            {
                if("layout/activity_txt_read_detail_0".equals(tag)) {
                    return new ReaderActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_txt_read_detail is invalid. Received: " + tag);
            }
            case  13:
            {
                if("layout/activity_visual_book_reading_0".equals(tag)) {
                    return new GameViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_visual_book_reading is invalid. Received: " + tag);
            }
            case  14:
            {
                if("layout/btn_common_currency_0".equals(tag)) {
                    // This binding's constructor takes an array of roots, so the single view is
                    // wrapped in a one-element array. Cases 54, 55, 57, 58 and 60 do the same, and
                    // these are the six layouts the View[] overload below also handles.
                    return new BtnCommonCurrencyBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for btn_common_currency is invalid. Received: " + tag);
            }
            case  15:
            {
                if("layout/dialog_edit_username_0".equals(tag)) {
                    return new SearchBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_edit_username is invalid. Received: " + tag);
            }
            case  16:
            {
                if("layout/dialog_login_type_0".equals(tag)) {
                    return new ToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_login_type is invalid. Received: " + tag);
            }
            case  17:
            {
                if("layout/dialog_new_user_gift_0".equals(tag)) {
                    return new RelativeImageTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_new_user_gift is invalid. Received: " + tag);
            }
            case  18:
            {
                if("layout/dialog_novel_chapter_0".equals(tag)) {
                    return new FrameListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_novel_chapter is invalid. Received: " + tag);
            }
            case  19:
            {
                if("layout/dialog_novel_subscribed_0".equals(tag)) {
                    return new CoinBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_novel_subscribed is invalid. Received: " + tag);
            }
            case  20:
            {
                if("layout/dialog_task_reward_0".equals(tag)) {
                    return new VideoCardFullBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_task_reward is invalid. Received: " + tag);
            }
            case  21:
            {
                if("layout/dialog_txt_chapter_purchase_0".equals(tag)) {
                    return new CurrencyPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_txt_chapter_purchase is invalid. Received: " + tag);
            }
            case  22:
            {
                if("layout/dialog_txt_read_setting_0".equals(tag)) {
                    return new SeekBarPanelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_txt_read_setting is invalid. Received: " + tag);
            }
            case  23:
            {
                if("layout/fragment_community_0".equals(tag)) {
                    return new FragmentCommunityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
            }
            case  24:
            {
                if("layout/fragment_community_activity_0".equals(tag)) {
                    return new FragmentCommunityActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_community_activity is invalid. Received: " + tag);
            }
            case  25:
            {
                if("layout/fragment_community_task_0".equals(tag)) {
                    // fragment_community_task is bound by BannerPageBindingImpl. As with every
                    // case, the tag string and the error text use the layout name, not the class
                    // name.
                    return new BannerPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_community_task is invalid. Received: " + tag);
            }
            case  26:
            {
                if("layout/fragment_me_0".equals(tag)) {
                    return new FragmentMeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
            }
            case  27:
            {
                if("layout/fragment_me_novel_list_0".equals(tag)) {
                    return new FragmentMeNovelListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_me_novel_list is invalid. Received: " + tag);
            }
            case  28:
            {
                if("layout/fragment_reading_0".equals(tag)) {
                    return new TabPagerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_reading is invalid. Received: " + tag);
            }
            case  29:
            {
                if("layout/fragment_txt_book_0".equals(tag)) {
                    return new HomeTabsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_txt_book is invalid. Received: " + tag);
            }
            case  30:
            {
                if("layout/fragment_txt_classic_0".equals(tag)) {
                    return new PageStateNestedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_txt_classic is invalid. Received: " + tag);
            }
            case  31:
            {
                if("layout/fragment_txt_classic_2_0".equals(tag)) {
                    return new PageStateRecyclerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_txt_classic_2 is invalid. Received: " + tag);
            }
            case  32:
            {
                if("layout/fragment_visual_book_0".equals(tag)) {
                    return new ViewPagerPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_visual_book is invalid. Received: " + tag);
            }
            case  33:
            {
                if("layout/holder_item_txt_book_0".equals(tag)) {
                    return new AvatarInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_item_txt_book is invalid. Received: " + tag);
            }
            case  34:
            {
                if("layout/holder_item_txt_feature_0".equals(tag)) {
                    return new ProfileCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_item_txt_feature is invalid. Received: " + tag);
            }
            case  35:
            {
                if("layout/holder_novel_comment_0".equals(tag)) {
                    // Index 35 pairs holder_novel_comment with HolderNovelCommentBindingImpl, one
                    // of the few cases where the class and layout names correspond.
                    return new HolderNovelCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holder_novel_comment is invalid. Received: " + tag);
            }
            case  36:
            {
                if("layout/item_main_tab_0".equals(tag)) {
                    return new ImageTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_main_tab is invalid. Received: " + tag);
            }
            case  37:
            {
                if("layout/item_me_novel_0".equals(tag)) {
                    return new AvatarTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_me_novel is invalid. Received: " + tag);
            }
            case  38:
            {
                if("layout/item_task_group_0".equals(tag)) {
                    return new TextRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_task_group is invalid. Received: " + tag);
            }
            case  39:
            {
                if("layout/item_visual_book_banner_0".equals(tag)) {
                    return new PagerIndicatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_banner is invalid. Received: " + tag);
            }
            case  40:
            {
                if("layout/item_visual_book_banner_cover_0".equals(tag)) {
                    return new ItemVisualBookBannerCoverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_banner_cover is invalid. Received: " + tag);
            }
            case  41:
            {
                if("layout/item_visual_book_chapter_0".equals(tag)) {
                    return new ItemCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_chapter is invalid. Received: " + tag);
            }
            case  42:
            {
                if("layout/item_visual_book_type1_0".equals(tag)) {
                    return new AvatarCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_type1 is invalid. Received: " + tag);
            }
            case  43:
            {
                if("layout/item_visual_book_type1_list_0".equals(tag)) {
                    return new LinearRecyclerTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_type1_list is invalid. Received: " + tag);
            }
            case  44:
            {
                if("layout/item_visual_book_type2_0".equals(tag)) {
                    return new RoundedImageConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_type2 is invalid. Received: " + tag);
            }
            case  45:
            {
                if("layout/item_visual_book_type2_list_0".equals(tag)) {
                    return new RecyclerTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_visual_book_type2_list is invalid. Received: " + tag);
            }
            case  46:
            {
                if("layout/layout_message_holder_0".equals(tag)) {
                    return new SimpleRelativeItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_message_holder is invalid. Received: " + tag);
            }
            case  47:
            {
                if("layout/layout_novel_comment_intput_0".equals(tag)) {
                    // The tag literal keeps the layout name exactly as registered,
                    // layout_novel_comment_intput. It must match the resource name character for
                    // character, or the equals check fails and the exception below is thrown.
                    return new InputBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_novel_comment_intput is invalid. Received: " + tag);
            }
            case  48:
            {
                if("layout/layout_novel_notice_0".equals(tag)) {
                    return new TwoColumnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_novel_notice is invalid. Received: " + tag);
            }
            case  49:
            {
                if("layout/novel_comments_0".equals(tag)) {
                    return new CommentViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for novel_comments is invalid. Received: " + tag);
            }
            case  50:
            {
                if("layout/txt_classic_tab_0".equals(tag)) {
                    return new ImageTextFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for txt_classic_tab is invalid. Received: " + tag);
            }
            case  51:
            {
                if("layout/view_novel_description_0".equals(tag)) {
                    return new ProfileSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_novel_description is invalid. Received: " + tag);
            }
            case  52:
            {
                if("layout/widget_header_currency_0".equals(tag)) {
                    return new CurrencyBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_header_currency is invalid. Received: " + tag);
            }
            case  53:
            {
                if("layout/widget_image_text_message_0".equals(tag)) {
                    return new WidgetImageTextMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_image_text_message is invalid. Received: " + tag);
            }
            case  54:
            {
                if("layout/widget_purchase_item_0".equals(tag)) {
                    // Index 54 uses the array-taking constructor with a single wrapped root. The
                    // multi-root overload handles the same index with the caller's own array.
                    return new ProfileHeaderBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_purchase_item is invalid. Received: " + tag);
            }
            case  55:
            {
                if("layout/widget_setting_item_0".equals(tag)) {
                    return new StatsBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_setting_item is invalid. Received: " + tag);
            }
            case  56:
            {
                if("layout/widget_tab_with_dot_0".equals(tag)) {
                    return new RelativeTextViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_tab_with_dot is invalid. Received: " + tag);
            }
            case  57:
            {
                if("layout/widget_task_detail_0".equals(tag)) {
                    return new FiveTextViewArrayBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_task_detail is invalid. Received: " + tag);
            }
            case  58:
            {
                if("layout/widget_text_book_recommend_view_0".equals(tag)) {
                    return new PagerTextItemBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_text_book_recommend_view is invalid. Received: " + tag);
            }
            case  59:
            {
                if("layout/widget_text_message_0".equals(tag)) {
                    return new TripleTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_text_message is invalid. Received: " + tag);
            }
            case  60:
            {
                if("layout/widget_txt_book_chapter_0".equals(tag)) {
                    // This is the highest index in layoutCodes. A layout added after it would take
                    // index 61 and need a case of its own here.
                    return new AvatarRecyclerBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_txt_book_chapter is invalid. Received: " + tag);
            }
        }
    }
    // Reached only when layoutId is not in layoutCodes. Every registered index from 1 to 60 has a
    // case that returns or throws, so no registered id gets here.
    return null;
    }

    /**
     * Maps a root view's tag string back to its layout resource id, the reverse of the tag check
     * in getDataBinder. For example, "layout/fragment_me_0" returns R.layout.fragment_me, which
     * layoutCodes turns into 26, and getDataBinder then builds a FragmentMeBindingImpl. An unknown
     * tag, or a null one, returns 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before the map is consulted. That is the same value an unregistered
        // tag produces below, so callers see one result for both.
        if (tag == null) {
            return 0;
        }
        // The result is held as a boxed Integer so that a missing key shows up as null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check; unboxing a missing entry directly would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Overload for bindings built from an array of root views. Only the six layouts whose bindings
     * accept a View[] have cases here. Any other registered layout falls out of the switch and
     * returns null, and so does an unregistered id.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read. Reading it would otherwise
        // throw NullPointerException or ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
    // The id is translated in the same way as in the single-view overload. An id outside
    // layoutCodes gives 0 and goes straight to the null return.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
        // Only the first root's tag decides the case. The remaining views in the array are passed
        // to the constructor without being examined here.
        final Object tag = views[0].getTag();
        if(tag == null) {
            // As in the single-view overload, a registered id with an untagged first root throws
            // rather than returning null.
            throw new RuntimeException("view must have a tag");
        }
        // Case order here does not follow index order: 60 sits between 14 and 54. A switch on an
        // int matches by value, so the order has no effect. Each case's index and tag string must
        // stay identical to the single-view case for the same layout.
        switch(localizedLayoutId) {
            case  14:
            {
                if("layout/btn_common_currency_0".equals(tag)) {
                    return new BtnCommonCurrencyBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for btn_common_currency is invalid. Received: " + tag);
            }
            // Index 60 (widget_txt_book_chapter) receives the caller's array unchanged. The
            // single-view overload wraps its one root for the same constructor.
            case  60:
            {
                if("layout/widget_txt_book_chapter_0".equals(tag)) {
                    return new AvatarRecyclerBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for widget_txt_book_chapter is invalid. Received: " + tag);
            }
            case  54:
            {
                if("layout/widget_purchase_item_0".equals(tag)) {
                    return new ProfileHeaderBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for widget_purchase_item is invalid. Received: " + tag);
            }
            case  55:
            {
                if("layout/widget_setting_item_0".equals(tag)) {
                    return new StatsBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for widget_setting_item is invalid. Received: " + tag);
            }
            case  57:
            {
                if("layout/widget_task_detail_0".equals(tag)) {
                    // Index 57 also has a single-view case that wraps the root, so both entry
                    // points reach the same FiveTextViewArrayBinding constructor.
                    return new FiveTextViewArrayBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for widget_task_detail is invalid. Received: " + tag);
            }
            case  58:
            {
                if("layout/widget_text_book_recommend_view_0".equals(tag)) {
                    return new PagerTextItemBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for widget_text_book_recommend_view is invalid. Received: " + tag);
            }
        }
    }
    // Reached for ids not in layoutCodes, and for the 54 registered layouts with no case above.
    // For example, activity_about at index 1 returns null here even with a correctly tagged root.
    return null;
    }

    /**
     * Maps a binding variable id to its name through InnerBrLookup. Only id 0 is registered and
     * gives "_all"; SparseArray.get returns null for any other id, including negative ones.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // The value comes straight from the shared static table, so repeated calls with the same
        // id return the same String instance.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder for the table of binding variable names keyed by id. It is nested so the table is
     * filled when this class is first used, not when the outer class is.
     */
    public static final class InnerBrLookup {
        /**
         * The initial capacity of 1 matches the single entry added below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 maps to "_all". That is the only non-null result convertBrIdToString can
            // produce.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Reverse table used by getLayoutId, filled in its own static block. Its keys are exactly the
     * tag strings accepted by the getDataBinder cases, one per layout. Its values are the same
     * resource ids registered in layoutCodes. Both tables list the 60 layouts in the same
     * alphabetical order, so a missing or misspelled entry shows up when they are compared side by
     * side.
     */
    public static final class InnerLayoutIdLookup {
        /**
         * Keys are tag strings and values are boxed resource ids. The initial capacity of 60
         * matches the number of puts below.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

        static {
            // Each key is "layout/", then the layout name, then "_0", the one form the
            // getDataBinder cases accept. A tag with any other suffix, such as "_1", is not a key
            // and makes getLayoutId return 0.
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_app_web_view_0", R.layout.activity_app_web_view);
            sKeys.put("layout/activity_crash_0", R.layout.activity_crash);
            sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_message_0", R.layout.activity_message);
            sKeys.put("layout/activity_novel_detail_0", R.layout.activity_novel_detail);
            sKeys.put("layout/activity_purchase_0", R.layout.activity_purchase);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_test_0", R.layout.activity_test);
            sKeys.put("layout/activity_txt_read_0", R.layout.activity_txt_read);
            sKeys.put("layout/activity_txt_read_detail_0", R.layout.activity_txt_read_detail);
            sKeys.put("layout/activity_visual_book_reading_0", R.layout.activity_visual_book_reading);
            sKeys.put("layout/btn_common_currency_0", R.layout.btn_common_currency);
            sKeys.put("layout/dialog_edit_username_0", R.layout.dialog_edit_username);
            sKeys.put("layout/dialog_login_type_0", R.layout.dialog_login_type);
            sKeys.put("layout/dialog_new_user_gift_0", R.layout.dialog_new_user_gift);
            sKeys.put("layout/dialog_novel_chapter_0", R.layout.dialog_novel_chapter);
            sKeys.put("layout/dialog_novel_subscribed_0", R.layout.dialog_novel_subscribed);
            sKeys.put("layout/dialog_task_reward_0", R.layout.dialog_task_reward);
            sKeys.put("layout/dialog_txt_chapter_purchase_0", R.layout.dialog_txt_chapter_purchase);
            sKeys.put("layout/dialog_txt_read_setting_0", R.layout.dialog_txt_read_setting);
            sKeys.put("layout/fragment_community_0", R.layout.fragment_community);
            // Names that share a prefix, such as fragment_community and
            // fragment_community_activity, are separate keys. HashMap matches whole strings, so
            // neither can shadow the other.
            sKeys.put("layout/fragment_community_activity_0", R.layout.fragment_community_activity);
            sKeys.put("layout/fragment_community_task_0", R.layout.fragment_community_task);
            sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
            sKeys.put("layout/fragment_me_novel_list_0", R.layout.fragment_me_novel_list);
            sKeys.put("layout/fragment_reading_0", R.layout.fragment_reading);
            sKeys.put("layout/fragment_txt_book_0", R.layout.fragment_txt_book);
            sKeys.put("layout/fragment_txt_classic_0", R.layout.fragment_txt_classic);
            sKeys.put("layout/fragment_txt_classic_2_0", R.layout.fragment_txt_classic_2);
            sKeys.put("layout/fragment_visual_book_0", R.layout.fragment_visual_book);
            sKeys.put("layout/holder_item_txt_book_0", R.layout.holder_item_txt_book);
            sKeys.put("layout/holder_item_txt_feature_0", R.layout.holder_item_txt_feature);
            sKeys.put("layout/holder_novel_comment_0", R.layout.holder_novel_comment);
            sKeys.put("layout/item_main_tab_0", R.layout.item_main_tab);
            sKeys.put("layout/item_me_novel_0", R.layout.item_me_novel);
            sKeys.put("layout/item_task_group_0", R.layout.item_task_group);
            sKeys.put("layout/item_visual_book_banner_0", R.layout.item_visual_book_banner);
            sKeys.put("layout/item_visual_book_banner_cover_0", R.layout.item_visual_book_banner_cover);
            sKeys.put("layout/item_visual_book_chapter_0", R.layout.item_visual_book_chapter);
            sKeys.put("layout/item_visual_book_type1_0", R.layout.item_visual_book_type1);
            sKeys.put("layout/item_visual_book_type1_list_0", R.layout.item_visual_book_type1_list);
            sKeys.put("layout/item_visual_book_type2_0", R.layout.item_visual_book_type2);
            sKeys.put("layout/item_visual_book_type2_list_0", R.layout.item_visual_book_type2_list);
            sKeys.put("layout/layout_message_holder_0", R.layout.layout_message_holder);
            sKeys.put("layout/layout_novel_comment_intput_0", R.layout.layout_novel_comment_intput);
            sKeys.put("layout/layout_novel_notice_0", R.layout.layout_novel_notice);
            sKeys.put("layout/novel_comments_0", R.layout.novel_comments);
            sKeys.put("layout/txt_classic_tab_0", R.layout.txt_classic_tab);
            sKeys.put("layout/view_novel_description_0", R.layout.view_novel_description);
            sKeys.put("layout/widget_header_currency_0", R.layout.widget_header_currency);
            sKeys.put("layout/widget_image_text_message_0", R.layout.widget_image_text_message);
            sKeys.put("layout/widget_purchase_item_0", R.layout.widget_purchase_item);
            sKeys.put("layout/widget_setting_item_0", R.layout.widget_setting_item);
            sKeys.put("layout/widget_tab_with_dot_0", R.layout.widget_tab_with_dot);
            sKeys.put("layout/widget_task_detail_0", R.layout.widget_task_detail);
            sKeys.put("layout/widget_text_book_recommend_view_0", R.layout.widget_text_book_recommend_view);
            sKeys.put("layout/widget_text_message_0", R.layout.widget_text_message);
            // This is the sixtieth key, one for each entry in layoutCodes. A layout registered
            // there without a key here could still be bound by id, but getLayoutId could not find
            // it from its tag.
            sKeys.put("layout/widget_txt_book_chapter_0", R.layout.widget_txt_book_chapter);
        }
    }
}
