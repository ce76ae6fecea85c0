package net

import store.StoreDatabase

interface StoreHolder {
    fun getStore(): StoreDatabase
    fun release()
    fun shutdown()
}
