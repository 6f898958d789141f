/*
 * Pulls a download's file name out of a Content-Disposition header.
 */
package app.download;

import java.util.regex.Pattern;

/**
 * Group 1 of CONTENT_DISPOSITION_PATTERN is the file name of an attachment's Content-Disposition
 * header, without its quotes.
 */
class ContentDispositionPatterns {
    /**
     * For attachment; filename="summary.txt" group 1 is summary.txt; the name may be quoted or
     * bare, with spaces around =.
     */
    static final Pattern CONTENT_DISPOSITION_PATTERN =
            Pattern.compile("attachment;\\s*filename\\s*=\\s*\"?([^\"]*)\"?\\s*$", Pattern.CASE_INSENSITIVE);
}
