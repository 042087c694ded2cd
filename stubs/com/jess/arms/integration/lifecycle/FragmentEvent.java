// Stand-in for MVPArms (com.jess.arms): fragment lifecycle events emitted by BaseFragment.
package com.jess.arms.integration.lifecycle;

public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
