/*
 * Creates FileRequest objects with the configured buffer size and cache directory, and sets the
 * ISO-8859-1 charset on each one. The setters only affect requests created after they are called.
 */
package transfer2;

import java.io.File;

import callback.Callback;

import request.Request;
import request.RequestFactory;

public class FileRequestFactory implements RequestFactory {

	private String charset = "ISO-8859-1";
	private int bufferSize;
	private File cacheDir;
	
	public FileRequestFactory() {
		// The default buffer is 10 * 1024 = 10240, with no cache directory.
		this(10 * 1024, null);
	}
	
	public FileRequestFactory(int bufferSize, File cacheDir) {
		this.bufferSize = bufferSize;
		this.cacheDir = cacheDir;
	}
	
	@Override
	public Request newRequest(String url, String params, final boolean secretKey, String token) {
		FileRequest request = new FileRequest(url, params, secretKey, token, bufferSize, cacheDir);
		request.setCharset(charset);
		createCallback();
		return request;
	}

	public Callback createCallback() {
		return null;
	}

	public void setCacheDir(File cacheDir) {
		this.cacheDir = cacheDir;
	}
	
	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}
	
}
