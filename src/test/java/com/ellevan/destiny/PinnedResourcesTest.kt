/*
 * Guards hard-coded resource numbers. Each number used in place of an R field must still resolve
 * to the expected layout, id, string array, format string or color. A layout must also still
 * inflate to the binding class and view field the code relies on.
 */
package com.ellevan.destiny

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AvatarCardBindingImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The numbers the code uses in place of R names resolve to the resources they stand for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedResourcesTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun numericIdsKeepTheirResources() {
        // getResourceEntryName gives the bare entry name, without package or type.
        assertEquals("fragment_reading", res.getResourceEntryName(2131492949))
        assertEquals("widget_setting_item", res.getResourceEntryName(2131493079))
        assertEquals("tab_layout", res.getResourceEntryName(2131296896))
        assertArrayEquals(arrayOf("Interactive", "Novels"), res.getStringArray(2130903042))
        assertEquals("(1/3)", String.format(res.getString(2131820840), 1, 3))
        assertEquals(0xFFFF3B30.toInt(), res.getColor(2131099867, null))
    }

    @Test
    fun aLayoutInflatesToTheBindingTheMapperNames() {
        // The app theme is applied so that themed attributes in the layout resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_visual_book_type1, null, false)
        assertTrue(binding is AvatarCardBindingImpl)
        // The binding field and the view found by number must be the same instance.
        assertSame((binding as AvatarCardBindingImpl).leftAvatarImage, binding.root.findViewById<View>(2131296577))
    }
}
