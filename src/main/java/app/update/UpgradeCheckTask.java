/*
 * Runnable that reports one progress update for a downloaded file to an UpgradeWork.
 */
package app.update;

import com.jalratix.update.UpgradeWork;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpgradeCheckTask implements Runnable {
    public final long from;
    public final UpgradeWork upgradeWork;
    public final File file;

    public UpgradeCheckTask(long from, UpgradeWork upgradeWork, File file) {
        this.from = from;
        this.upgradeWork = upgradeWork;
        this.file = file;
    }

    @Override
    public final void run() {
        AtomicBoolean cancelRequested = UpgradeWork.cancelRequested;
        UpgradeWork upgradeWork = this.upgradeWork;
        File file = this.file;
        long total = this.from;
        int state;
        long length;
        // A positive expected total reports the file's current length, for example from 1000 with
        // 400 bytes on disk gives 400, 1000, 7; zero or below gives 0, 0, 6.
        if (total > 0L) {
            length = file.length();
            state = 7;
        } else {
            length = 0L;
            total = 0L;
            state = 6;
        }
        upgradeWork.notifyProgress(length, total, state);
    }
}
