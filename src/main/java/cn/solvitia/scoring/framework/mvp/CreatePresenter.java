/*
 * Lists, on a screen class, the presenter classes that PresenterProviders creates at runtime.
 */
package cn.solvitia.scoring.framework.mvp;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<?>[] presenter();
}
