/*
 * Shadows that make tab hosts show real tab content under Robolectric. TabActivities stands in for
 * LocalActivityManager. It keeps one activity controller per tab id, builds it on the first start
 * of that id and hands back the same activity on later starts. It also records which id was
 * started last for getCurrentActivity, and tears every tab down when the group is destroyed.
 */
package com.brivolio.android.dota2vad;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

/**
 * Robolectric's own shadows of TabHost, its TabSpec, TabActivity and ActivityGroup keep tabs in a
 * list and show no tab content. These replace them (robolectric.properties): the empty ones let
 * the framework code run (indicators in the TabWidget, the tab change listener), and
 * LocalActivityManager builds each tab's activity with Robolectric, since the framework's embedded
 * launch needs an ActivityThread that Robolectric does not set up; they are destroyed with the group.
 */
public final class RealTabShadows {
	private RealTabShadows() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {
		/**
		 * Controllers rather than activities are kept, so that dispatchDestroy can still drive
		 * each one through pause, stop and destroy.
		 */
		private final Map<String, ActivityController<? extends Activity>> activities = new HashMap<String, ActivityController<? extends Activity>>();
		private String current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// Only the first start of an id builds an activity; when a tab is selected again the
			// activity is reused with its state, and the new intent is not delivered to it.
			if (!activities.containsKey(id)) {
				// The intent has to name an explicit component; the class named there must be an
				// Activity, or asSubclass throws.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// Not made visible: TabHost puts the window's decor view into its own content.
				activities.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume());
			}
			// Set on reuse as well, so that the current activity always follows the tab that was
			// last started.
			current = id;
			return activities.get(id).get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			// Null until some tab has been started.
			return current == null ? null : activities.get(current).get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			// An unknown id gives null and builds nothing.
			return activities.containsKey(id) ? activities.get(id).get() : null;
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (ActivityController<? extends Activity> activity : activities.values()) {
				// Runs the tail of the lifecycle in order on every tab; the map is then cleared so
				// that a later start builds anew.
				activity.pause().stop().destroy();
			}
			activities.clear();
		}
	}
}
