package com.ellevan.destiny.ui.reading

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellevan.destiny.TestHost
import com.ellevan.destiny.ui.reading.text.TxtBookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text?.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theNovelsPageShowsTheCategoriesAndATapOpensTheBook() {
        val main = TestHost.startMain()
        val root = main.window.decorView
        TestHost.waitFor { find(root, "Werewolf") }
        var row: View = TestHost.waitFor { find(root, "The Alpha's Promise") }
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        row.performClick()

        val next = TestHost.waitFor { shadowOf(main).nextStartedActivity }
        assertEquals(TxtBookDetailActivity::class.java.name, next.component!!.className)
        assertEquals(201, next.getIntExtra("novel_id", -1))
    }
}
