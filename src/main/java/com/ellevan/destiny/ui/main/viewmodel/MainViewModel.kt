package com.ellevan.destiny.ui.main.viewmodel

import com.ellevan.baselibrary.base.mvvm.BaseViewModel

class MainViewModel : BaseViewModel() {

}
