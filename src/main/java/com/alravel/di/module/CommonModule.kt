/*
 * Provides app-wide bindings: a dispatcher bundle of IO, Default and Main, and
 * FlowSharedPreferences over a private preferences file named by PrefsManager.OR_COMMENTED.
 */
package com.alravel.di.module

import android.content.Context
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dev.telsarel.data.prefs.PrefsManager
import dev.telsarel.domain.AppDispatchers
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object CommonModule {
    /**
     * Unscoped, so each injection gets a new AppDispatchers wrapping the same shared dispatchers.
     */
    @Provides
    fun provideAppDispatchers() = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)

    @Provides
    @Singleton
    fun provideFlowSharedPreferences(@ApplicationContext context: Context) =
        FlowSharedPreferences(context.getSharedPreferences(PrefsManager.OR_COMMENTED, Context.MODE_PRIVATE))
}
