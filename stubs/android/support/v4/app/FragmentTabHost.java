/*
 * Keeps each tab's fragment class and arguments by tag and puts the matching fragment into the
 * container whenever the tab changes.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for support-v4's FragmentTabHost, which the newest support-v4 served (r7) lacks: a
 * TabHost whose tabs are fragments, the current one shown in the container given to setup.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
	private final Map<String, Class<?>> tabClasses = new HashMap<String, Class<?>>();
	private final Map<String, Bundle> tabArgs = new HashMap<String, Bundle>();
	private Context context;
	private FragmentManager fragmentManager;
	private int containerId;
	private OnTabChangeListener onTabChangeListener;

	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		setup();
		this.context = context;
		this.fragmentManager = manager;
		this.containerId = containerId;
		super.setOnTabChangedListener(this);
	}

	public void addTab(TabSpec tabSpec, Class<?> cls, Bundle args) {
		tabSpec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				View empty = new View(context);
				empty.setMinimumWidth(0);
				empty.setMinimumHeight(0);
				return empty;
			}
		});
		tabClasses.put(tabSpec.getTag(), cls);
		tabArgs.put(tabSpec.getTag(), args);
		boolean first = getTabWidget().getTabCount() == 0;
		addTab(tabSpec);
		if (first) {
			onTabChanged(tabSpec.getTag());
		}
	}

	@Override
	public void setOnTabChangedListener(OnTabChangeListener listener) {
		onTabChangeListener = listener;
	}

	@Override
	public void onTabChanged(String tabId) {
		Class<?> cls = tabClasses.get(tabId);
		if (cls != null && fragmentManager != null) {
			// Each change builds a new instance and replaces the container's content, unlike
			// support-v4, which detaches and later reattaches the fragment it keeps.
			Fragment fragment = Fragment.instantiate(context, cls.getName(), tabArgs.get(tabId));
			fragmentManager.beginTransaction().replace(containerId, fragment, tabId).commit();
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}
}
