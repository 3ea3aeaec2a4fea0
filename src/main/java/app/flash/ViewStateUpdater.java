/*
 * Applies one loading state to a PageStateView's overlay. PageStateView.showState runs it on the
 * UI thread.
 */
package app.flash;

import android.view.View;

public final class ViewStateUpdater implements Runnable {
  public final PageStateView owner;
  public final int mode;

  public ViewStateUpdater(PageStateView owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public final void run() {
    PageStateView view = this.owner;
    View progressSpinner = view.progressBar;
    View contentArea = view.contentLayout;
    View container = view.container;

    // Mode 0 shows the container with the spinner and hides the error area. Mode 2 shows the error
    // area in place of the spinner. Any other mode, such as 1, hides the whole container.
    if (this.mode != 0) {
      if (this.mode != 2) {
        container.setVisibility(View.GONE);
      } else {
        container.setVisibility(View.VISIBLE);
        progressSpinner.setVisibility(View.GONE);
        contentArea.setVisibility(View.VISIBLE);
      }
    } else {
      container.setVisibility(View.VISIBLE);
      contentArea.setVisibility(View.GONE);
      progressSpinner.setVisibility(View.VISIBLE);
    }
  }
}
