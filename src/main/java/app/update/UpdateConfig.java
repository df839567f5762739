/*
 * Holds the settings for one app update download: source URL, target file path, notification id,
 * notification channel id and name, and a receiver class.
 */
package app.update;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class UpdateConfig {
    /**
     * Defaults let the no-argument constructor yield a usable channel id and name; downloadUrl and
     * filePath start empty rather than null.
     */
    public String downloadUrl = "";
    public String filePath = "";
    public String channelId = "default";
    public String channelName = "应用升级";
    public int notifyId;
    public Class receiverClass;

    public UpdateConfig() {
    }

    public UpdateConfig(
            String downloadUrl,
            String filePath,
            boolean showForeground,
            boolean showToast,
            String updateTitle,
            String updateDesc,
            String packageName,
            String fileAuthority,
            int notifyId,
            String channelId,
            String channelName,
            Class notifierClass,
            Function0 configPlugins
    ) {
        // Every String argument is null-checked before any field is written, so a null one throws
        // before the object is returned.
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(updateTitle, "updateTitle");
        Intrinsics.checkNotNullParameter(updateDesc, "updateDesc");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(fileAuthority, "fileAuthority");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");

        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.notifyId = notifyId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.receiverClass = notifierClass;
    }
}
