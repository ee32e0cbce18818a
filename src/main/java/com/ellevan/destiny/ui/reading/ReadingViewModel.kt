/*
 * Declares a view model class that adds no members to BaseViewModel.
 */
package com.ellevan.destiny.ui.reading

import com.ellevan.baselibrary.base.mvvm.BaseViewModel

class ReadingViewModel: BaseViewModel() {
}
