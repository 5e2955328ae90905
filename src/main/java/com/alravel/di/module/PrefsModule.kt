/*
 * Wires preferences as singletons: one SharedPreferences file named by PrefsManager.OR_COMMENTED
 * feeds PrefsLiveDataFactoryImpl, and that factory plus the Context build PrefsManager, so Dagger
 * resolves preferences, then factory, then manager.
 */
package com.alravel.di.module

import android.content.Context
import android.content.SharedPreferences
import com.alravel.prefs.PrefsLiveDataFactory
import com.alravel.prefs.PrefsLiveDataFactoryImpl
import com.alravel.prefs.PrefsManager
import dagger.Provides
import javax.inject.Singleton

class PrefsModule {

    @Provides
    @Singleton
    fun providePrefsManager(context: Context, prefsLiveDataFactory: PrefsLiveDataFactory): PrefsManager {
        return PrefsManager(context, prefsLiveDataFactory)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE keeps the file accessible only to this app.
        return context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providePrefsLiveDataFactory(sharedPreferences: SharedPreferences): PrefsLiveDataFactory {
        return PrefsLiveDataFactoryImpl(sharedPreferences)
    }
}
