package com.daltador.stepcounter.core.net

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CactusViewModel : ViewModel() {

    companion object {
        class Factory : ViewModelProvider.Factory {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // isAssignableFrom also accepts a request for a supertype such as ViewModel
                // itself; any other class fails fast.
                if (modelClass.isAssignableFrom(CactusViewModel::class.java)) {
                    return CactusViewModel() as T
                }
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
