package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Stand-in for xUtils 2's ViewUtils (the library is served by no registry here): fills each
 * field marked with ViewInject, in the handler's class and its superclasses, with
 * findViewById of its id.
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Only ViewInject here; xUtils also binds resources and event handlers.
	 */
	public static void inject(Object handler, View view) {
		for (Class<?> cls = handler.getClass(); cls != null; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(handler, view.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
