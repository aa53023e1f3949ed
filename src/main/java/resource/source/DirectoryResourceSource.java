/*
 * Serves files from a root directory: each request path is resolved under rootPath, and a
 * directory is served through its index file. findFile backs supports, getETag and
 * getLastModified. open repeats the lookup itself so it can redirect a directory path that lacks a
 * trailing separator. Each lookup first goes through resolveInRoot, which refuses paths whose
 * canonical form lies outside the root.
 */
package resource.source;

import app.net.error.NotFoundException;

import http.Request;
import http.Response;
import http.WrappedPayload;

import payload.FilePayload;
import payload.TextPayload;

import util.Checks;
import util.Hashes;
import util.PathPatterns;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class DirectoryResourceSource extends BasicResourceSource implements PathPatterns {
    private final String rootPath;

    /**
     * Rejects, through Checks.isTrue, a rootPath that is empty or does not match
     * PathPatterns.PATH.
     */
    public DirectoryResourceSource(String rootPath, String name) {
        super(name);

        Checks.isTrue(!TextUtils.isEmpty(rootPath), "The rootPath cannot be empty.");
        Checks.isTrue(
                rootPath.matches(PathPatterns.PATH),
                "The format of [%s] is wrong, it should be like [/root/project]."
        );

        this.rootPath = rootPath;
    }

    /**
     * Returns null when the canonical path is neither the root itself nor inside it, or when
     * canonicalization fails. Adding the separator to the prefix stops a sibling such as
     * /data/site2 from passing for the root /data/site. A request for ../etc/x under /data/site
     * becomes /data/etc/x and is refused.
     */
    private File resolveInRoot(String filePath) {
        File root = new File(this.rootPath);
        File file = new File(root, filePath);
        try {
            String rootCanonical = root.getCanonicalPath();
            String fileCanonical = file.getCanonicalPath();
            String prefix = rootCanonical.endsWith(File.separator) ? rootCanonical : rootCanonical + File.separator;
            if (!fileCanonical.equals(rootCanonical) && !fileCanonical.startsWith(prefix)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * A regular file is returned as it is. Otherwise the path is treated as a directory and its
     * index file is tried, else null is returned.
     */
    private File findFile(String filePath) {
        File file = resolveInRoot(filePath);
        if (file == null) {
            return null;
        }
        if (file.exists() && file.isFile()) {
            return file;
        }

        file = new File(file, getIndexFileName());

        if (file.exists() && file.isFile()) {
            return file;
        }

        return null;
    }

    @Override
    public boolean supports(Request resource) {
        return this.findFile(resource.getPath()) != null;
    }

    @Override
    public String getETag(Request resource) {
        File file = this.findFile(resource.getPath());
        // Path and modification time are hashed together, so the tag changes whenever either one
        // changes.
        return null != file ? Hashes.hexDigest(file.getAbsolutePath() + file.lastModified()) : null;
    }

    @Override
    public long getLastModified(Request resource) {
        File file = this.findFile(resource.getPath());
        // -1 means no file matched.
        return null != file ? file.lastModified() : -1;
    }

    @Override
    public WrappedPayload open(Request resource, Response responder) {
        String filePath = resource.getPath();

        File file = resolveInRoot(filePath);
        if (file == null) {
            throw new NotFoundException(filePath);
        }
        if (file.exists() && file.isFile()) {
            return new FilePayload(file);
        }

        File indexFile = new File(file, getIndexFileName());

        if (indexFile.exists() && indexFile.isFile()) {
            // A directory reached without a trailing separator is redirected to the same path with
            // one, keeping the query string, and is answered with an empty text body.
            if (!filePath.endsWith(File.separator)) {
                responder.redirect(addTrailingSlash(filePath) + "?" + getQueryString(resource));
                return new TextPayload("");
            }

            return new FilePayload(indexFile);
        }

        // Both paths outside the root and paths with neither a file nor an index file end in
        // NotFoundException.
        throw new NotFoundException(filePath);
    }
}
