// Stand-in for MVPArms (com.jess.arms): a fragment publishing FragmentEvents.
package com.jess.arms.integration.lifecycle;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
