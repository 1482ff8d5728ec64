/*
 * Builds a screen's presenters by reflection. inject reads the screen's CreatePresenter annotation
 * and creates each listed class with its no-argument constructor. It then walks the screen's class
 * and its superclasses, setting each PresenterVariable field to the first created presenter whose
 * type fits. PresenterDispatch then iterates the resulting list for lifecycle calls.
 */
package cn.solvitia.scoring.framework.mvp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the presenters that a screen names in @CreatePresenter, in the order given, and puts
 * each one into the screen's @PresenterVariable field of the same type.
 */
public class PresenterProviders {

    private final List<BasePresenter> presenters = new ArrayList<>();

    public static PresenterProviders inject(Object target) {
        PresenterProviders providers = new PresenterProviders();
        CreatePresenter createPresenter = target.getClass().getAnnotation(CreatePresenter.class);
        // A screen without the annotation gets an empty provider, so dispatched calls do nothing.
        if (createPresenter == null) {
            return providers;
        }
        try {
            for (Class<?> clazz : createPresenter.presenter()) {
                // Each class needs an accessible no-argument constructor and must extend
                // BasePresenter, or inject throws.
                providers.presenters.add((BasePresenter) clazz.newInstance());
            }
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getAnnotation(PresenterVariable.class) == null) {
                        continue;
                    }
                    for (BasePresenter presenter : providers.presenters) {
                        // The first fitting presenter in annotation order wins. For example, with
                        // classes listed as {B, A} where B extends A, a field of type A receives
                        // the B instance.
                        if (field.getType().isInstance(presenter)) {
                            field.setAccessible(true);
                            field.set(target, presenter);
                            break;
                        }
                    }
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create the presenters of " + target.getClass().getName(), e);
        }
        return providers;
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P getPresenter(int index) {
        // An index past the end gives null instead of throwing. A negative index still throws.
        return index < presenters.size() ? (P) presenters.get(index) : null;
    }

    public List<BasePresenter> getPresenters() {
        return presenters;
    }
}
