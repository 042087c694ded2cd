/*
 * Declares an empty view interface for the video and voice call screen.
 */
package com.soltefen.easeim.mvp.contract;

import com.jess.arms.mvp.IView;

public interface VideoVoiceCallContract {
  interface VideoVoiceCallContractView extends IView {
  }
}
