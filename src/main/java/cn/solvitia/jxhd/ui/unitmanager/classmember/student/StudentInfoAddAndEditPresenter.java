/*
 * Sends student and contact add or edit requests, plus a phone-number area lookup, and reports the
 * outcome to the attached view. Each operation keeps its own subscription field. A repeat call
 * cancels only the same operation's earlier request, and detachView cancels all five. The four
 * add/edit methods follow one shape: onNext reports success with booleans telling add from edit,
 * onCompleted signals completion, and onError calls an operation-specific error callback and then
 * logs.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentInfoAddAndEditPresenter extends BasePresenter<StudentInfoAddAndEditMvpView> {
	private RestService restService;
	private Subscription addStudentSubscription;
	private Subscription modifyStudentSubscription;
	private Subscription addContactSubscription;
	private Subscription modifyContactSubscription;
	/**
	 * Unlike the other four, this subscription is for a service built per call in mobileArea, not
	 * the injected restService.
	 */
	private Subscription mobileAreaSubscription;

	@Inject
	public StudentInfoAddAndEditPresenter(RestService restService) {
		this.restService = restService;
	}

	@Override
	public void attachView(StudentInfoAddAndEditMvpView mvpView) {
		super.attachView(mvpView);
	}

	@Override
	public void detachView() {
		unsubscribe(addStudentSubscription);
		unsubscribe(modifyStudentSubscription);
		unsubscribe(addContactSubscription);
		unsubscribe(modifyContactSubscription);
		unsubscribe(mobileAreaSubscription);
		super.detachView();
	}
	
	public void addStudentInfo(final Context context, Map<String, Object> map) {
		try {
			checkViewAttached();
			unsubscribe(addStudentSubscription);
			addStudentSubscription = restService
					.addStudentInfo(map)
					.subscribeOn(Schedulers.io())
					.subscribe(new Subscriber<JsonObject>() {
						// In RxJava 1, onCompleted and onError are mutually exclusive.
						// onCompleteDealUI therefore runs only on success, after modifyFinished.
						@Override
						public void onCompleted() {
							if (getMvpView() != null) {
								getMvpView().onCompleteDealUI();
							}
						}

						@Override
						public void onError(Throwable e) {
							if (getMvpView() != null) {
								getMvpView().onErrorAddStudentInfoDealUI(context, e);
							}
							Logger.saveException(context, e);
						}

						@Override
						public void onNext(JsonObject jsonObject) {
							if (getMvpView() != null) {
								getMvpView().modifyFinished(true);
							}
						}
					});
		} catch (Exception e) {
			XXTHud.dismiss();
			Logger.saveException(context, e);
		}
	}

	public void editStudentInfo(final Context context, Map<String, Object> map) {
		try {
			checkViewAttached();
			unsubscribe(modifyStudentSubscription);
			modifyStudentSubscription = restService
					.modifyStudentInfo(map)
					.subscribeOn(Schedulers.io())
					.subscribe(new Subscriber<JsonObject>() {
						@Override
						public void onCompleted() {
							if (getMvpView() != null) {
								getMvpView().onCompleteDealUI();
							}
						}

						@Override
						public void onError(Throwable e) {
							if (getMvpView() != null) {
								getMvpView().onErrorEditStudentInfoDealUI(context, e);
							}
							Logger.saveException(context, e);
						}

						@Override
						public void onNext(JsonObject jsonObject) {
							if (getMvpView() != null) {
								getMvpView().modifyFinished(false);
							}
						}
					});
		} catch (Exception e) {
			XXTHud.dismiss();
			Logger.saveException(context, e);
		}
	}

	public void addContactInfo(final Context context, Map<String, Object> map) {
		try {
			checkViewAttached();
			unsubscribe(addContactSubscription);
			// Contact info goes through the service's feature-info calls. The map is passed
			// through as given.
			addContactSubscription = restService
					.addFeatureInfo(map)
					.subscribeOn(Schedulers.io())
					.subscribe(new Subscriber<JsonObject>() {
						@Override
						public void onCompleted() {
							if (getMvpView() != null) {
								getMvpView().onCompleteDealUI();
							}
						}

						@Override
						public void onError(Throwable e) {
							if (getMvpView() != null) {
								getMvpView().onErrorAddContactInfoDealUI(context, e);
							}
							Logger.saveException(context, e);
						}

						@Override
						public void onNext(JsonObject jsonObject) {
							if (getMvpView() != null) {
								getMvpView().modifyContactFinished(false, true);
							}
						}
					});
		} catch (Exception e) {
			XXTHud.dismiss();
			Logger.saveException(context, e);
		}
	}

	public void editContactInfo(final Context context, Map<String, Object> map) {
		try {
			checkViewAttached();
			unsubscribe(modifyContactSubscription);
			modifyContactSubscription = restService
					.modifyFeatureInfo(map)
					.subscribeOn(Schedulers.io())
					.subscribe(new Subscriber<JsonObject>() {
						@Override
						public void onCompleted() {
							if (getMvpView() != null) {
								getMvpView().onCompleteDealUI();
							}
						}

						@Override
						public void onError(Throwable e) {
							if (getMvpView() != null) {
								getMvpView().onErrorEditContactInfoDealUI(context, e);
							}
							Logger.saveException(context, e);
						}

						@Override
						public void onNext(JsonObject jsonObject) {
							if (getMvpView() != null) {
								getMvpView().modifyContactFinished(false, false);
							}
						}
					});
		} catch (Exception e) {
			XXTHud.dismiss();
			Logger.saveException(context, e);
		}
	}
	
	/**
	 * 查询手机号归属地
	 * @param 	context					上下文
	 * @param	mobile					手机号
	 * @param 	which					电话号码序号
	 */
	public void mobileArea(final Context context, String mobile, final int which) {
        try {
        	checkViewAttached();
        	unsubscribe(mobileAreaSubscription);
        	// The service for this lookup is created fresh from the context instead of using the
        	// injected one. observeOn moves the callbacks to the Android main thread, while
        	// subscribeOn still runs the request on io, whatever its position in the chain.
        	mobileAreaSubscription = RestService.Creator.newService(context)
	    			.mobileArea(mobile)
	    			.observeOn(AndroidSchedulers.mainThread())
	        		.subscribeOn(Schedulers.io())
	        		.subscribe(new Subscriber<JsonObject>() {
	        			@Override
	        			public void onCompleted() {
	        			}
	        			@Override
	        			public void onError(Throwable e) {
	        				// Lookup failures are only logged. The view gets no callback, so its
	        				// number at this index keeps no area result.
	        				Logger.saveException(context, e);
	        			}
						@Override
						public void onNext(JsonObject jsonObject) {
							// A missing or JSON-null "msg" still calls back, with an empty string.
							// The view is therefore told once per response for the given index.
							if (jsonObject.has("msg") && !jsonObject.get("msg").isJsonNull()) {
								String mobileStr = jsonObject.get("msg").getAsString();
								if (getMvpView() != null) {
									getMvpView().mobileAreaResult(mobileStr, which);
								}
							} else {
								if (getMvpView() != null) {
									getMvpView().mobileAreaResult("", which);
								}
							}
						}
	        		});
        } catch (Exception e) {
        	Logger.saveException(context, e);
        }
    }

	private void unsubscribe(Subscription subscription) {
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}
}
