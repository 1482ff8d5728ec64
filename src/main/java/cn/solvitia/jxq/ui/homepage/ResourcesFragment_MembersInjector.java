/*
 * Dagger members injector that writes ResourcesFragment's @Inject presenter field. Each
 * injectMembers call takes one presenter from the Provider, and the provider's scoping decides
 * whether that presenter is new or shared.
 */
package cn.solvitia.jxq.ui.homepage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesFragment_MembersInjector implements MembersInjector<ResourcesFragment> {
  private final Provider<ResourcesPresenter> resourcesPresenterProvider;

  public ResourcesFragment_MembersInjector(
      Provider<ResourcesPresenter> resourcesPresenterProvider) {
    this.resourcesPresenterProvider = resourcesPresenterProvider;
  }

  public static MembersInjector<ResourcesFragment> create(
      Provider<ResourcesPresenter> resourcesPresenterProvider) {
    return new ResourcesFragment_MembersInjector(resourcesPresenterProvider);
  }

  @Override
  public void injectMembers(ResourcesFragment instance) {
    injectResourcesPresenter(instance, resourcesPresenterProvider.get());
  }

  public static void injectResourcesPresenter(ResourcesFragment instance,
      ResourcesPresenter resourcesPresenter) {
    // Writes the field directly, which works because the field is package-private and this class
    // is in the same package.
    instance.resourcesPresenter = resourcesPresenter;
  }
}
