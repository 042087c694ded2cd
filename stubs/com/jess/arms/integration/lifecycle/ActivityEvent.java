// Stand-in for MVPArms (com.jess.arms): activity lifecycle events emitted by BaseActivity.
package com.jess.arms.integration.lifecycle;

public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
