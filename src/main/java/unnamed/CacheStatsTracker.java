/*
 * Accumulates the counters of a caching run: downloaded and cached byte totals, HTML success and
 * failure counts, a cancel flag, a status code and the most recent exception. Callers set or
 * increment each field, and read it back through its getter.
 */
package unnamed;

public final class CacheStatsTracker {
  private boolean htmlCachingCancelled;
  private int status;
  private long htmlFailureCount;
  private long totalCachedBytes;
  private long htmlSuccessCount;
  private Exception lastException;
  private long totalDownloadedBytes;
  
  /**
   * Once set, the flag stays true, because no method here clears it.
   */
  public void cancelHtmlCaching() {
    htmlCachingCancelled = true;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Adds the argument with no range check, so a negative argument lowers the total.
   */
  public void addDownloadedBytes(long bytes) {
    totalDownloadedBytes += bytes;
  }

  public void setLastException(Exception lastException) {
    this.lastException = lastException;
  }

  public void addCachedBytes(long bytes) {
    totalCachedBytes += bytes;
  }

  public boolean isHtmlCachingCancelled() {
    return htmlCachingCancelled;
  }

  public long getTotalDownloadedBytes() {
    return totalDownloadedBytes;
  }

  public long getTotalCachedBytes() {
    return totalCachedBytes;
  }

  /**
   * Success and failure counts are kept apart, so callers derive any total themselves.
   */
  public void incrementHtmlSuccessCount() {
    htmlSuccessCount++;
  }

  public void incrementHtmlFailureCount() {
    htmlFailureCount++;
  }

  public long getHtmlSuccessCount() {
    return htmlSuccessCount;
  }

  public long getHtmlFailureCount() {
    return htmlFailureCount;
  }

  public Exception getLastException() {
    return lastException;
  }

  public int getStatus() {
    return status;
  }

  /**
   * The summary leaves out status and lastException.
   */
  @Override
  public String toString() {
    return "CacheStatsTracker"
        + "{totalDownloadedBytes=" + totalDownloadedBytes
        + ", totalCachedBytes=" + totalCachedBytes
        + ", isHTMLCachingCancelled=" + htmlCachingCancelled
        + ", htmlResourceCacheSuccessCount=" + htmlSuccessCount
        + ", htmlResourceCacheFailureCount=" + htmlFailureCount
        + "}";
  }
}
