/*
 * Content URI for the feed provider's channels table; BaseColumns adds the _ID column name.
 */
package com.galreto.app882657;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {

    public static final Uri CHANNELS_URI = Uri.parse("content://com.galreto.app882657.provider.RSSFeed/channels");
}
