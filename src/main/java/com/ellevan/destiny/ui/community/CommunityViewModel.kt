/*
 * Declares a view model with no members beyond what BaseViewModel supplies.
 */
package com.ellevan.destiny.ui.community

import com.ellevan.baselibrary.base.mvvm.BaseViewModel

class CommunityViewModel: BaseViewModel() {
}
