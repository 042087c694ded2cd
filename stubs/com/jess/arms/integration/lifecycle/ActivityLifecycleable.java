// Stand-in for MVPArms (com.jess.arms): an activity publishing ActivityEvents.
package com.jess.arms.integration.lifecycle;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
