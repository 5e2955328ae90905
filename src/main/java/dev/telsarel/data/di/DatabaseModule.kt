/*
 * Hilt module installed in the singleton component that builds one Room database file,
 * "or_commented.db", and hands out its problem DAO to whatever injects it.
 */
package dev.telsarel.data.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dev.telsarel.data.room.AppDatabase
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "or_commented.db").build()

    /**
     * Not scoped, so each injection asks the single database for its DAO again.
     */
    @Provides
    fun provideProblemDao(appDatabase: AppDatabase) = appDatabase.problemDao()
}
