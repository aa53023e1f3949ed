/*
 * Declares an abstract type that extends DownloadFlow and implements DownloadSubscriber, adding
 * nothing.
 */
package base;

import download.DownloadFlow;
import download.DownloadSubscriber;

public abstract class BaseHelper extends DownloadFlow implements DownloadSubscriber {
}
