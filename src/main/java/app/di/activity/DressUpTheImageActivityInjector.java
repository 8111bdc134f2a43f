/*
 * Declares the one method that fills a DressUpTheImageActivity's dependencies.
 */
package app.di.activity;

import com.torlevex.pro.ui.personal.image.DressUpTheImageActivity;

public interface DressUpTheImageActivityInjector {

    void inject(DressUpTheImageActivity dressUpTheImageActivity);

}
