/*
 * Downloads a URL with HTTP GET and streams the response body into a file under the given
 * directory, creating any missing parent directories first. Both overloads follow the same path:
 * connect, wrap the body in a buffered stream, copy it in 1 KB chunks, then close. They differ in
 * the target file name and in whether the connection is disconnected afterwards. The streams are
 * closed again in finally through the quiet closer, so a failed copy still releases them.
 */
package com.garlanix.jcpt.data.network;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpConnectionUtil {

	/**
	 * Closes the stream if one is present and prints any IOException instead of throwing it, so
	 * cleanup in finally cannot replace the method's return value.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null if the URL is bad or an IOException ends the connection or the copy.
	 */
	public static File downloadFile(String httpUrl, String directory) {
		InputStream ins = null;
		BufferedInputStream bins = null;
		OutputStream ous = null;
		File catalogFile = null;
		File descFile = null;
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(httpUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("Charset", "UTF-8");
			urlConnection.connect();
			// Used only for the log line; it is -1 when the server sends no length.
			int fileLength = urlConnection.getContentLength();
			System.out.println("file length---->" + fileLength);
			ins = urlConnection.getInputStream();
			bins = new BufferedInputStream(ins);

			// The file name is fixed, so each call overwrites the same ResourceData.zip in that
			// directory.
			String path = directory + File.separator + "ResourceData" + ".zip";
			descFile = new File(path);
			catalogFile = descFile.getParentFile();

			// The parent must exist before FileOutputStream opens the file; otherwise opening
			// throws an IOException and the method returns null.
			if (!catalogFile.exists()) {
				catalogFile.mkdirs();
			}
			ous = new FileOutputStream(descFile);

			byte[] bt = new byte[1024];
			int str = 0;
			// read returns how many bytes it filled, so only that many are written; -1 marks the
			// end of the body.
			while ((str = bins.read(bt)) != -1) {
				ous.write(bt, 0, str);
			}
			bins.close();
			ous.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// Clearing the reference makes any I/O failure return null, even one after the file
			// was partly written; the partial file is left on disk.
			descFile = null;
		} catch (Throwable e) {
			// any other failure still yields whatever file was created so far
		} finally {
			closeQuietly(bins);
			closeQuietly(ous);
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return descFile;
	}
	
	public static File downloadFile(String httpUrl, String directory,String name) {
		InputStream ins = null;
		BufferedInputStream bins = null;
		OutputStream ous = null;
		File catalogFile = null;
		File descFile = null;
		try {
			URL url = new URL(httpUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setRequestProperty("Charset", "UTF-8");
			urlConnection.connect();
			int fileLength = urlConnection.getContentLength();
			System.out.println("file length---->" + fileLength);
			ins = urlConnection.getInputStream();
			bins = new BufferedInputStream(ins);
			
			// The name is supplied by the caller with a .jpg suffix, so the same name overwrites
			// the earlier file.
			String path = directory + File.separator + name + ".jpg";
			descFile = new File(path);
			catalogFile = descFile.getParentFile();
			
			if (!catalogFile.exists()) {
				catalogFile.mkdirs();
			}
			ous = new FileOutputStream(descFile);
			
			byte[] bt = new byte[1024];
			int str = 0;
			while ((str = bins.read(bt)) != -1) {
				ous.write(bt, 0, str);
			}
			bins.close();
			ous.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			descFile = null;
		} catch (Throwable e) {
			// any other failure still yields whatever file was created so far
		} finally {
			closeQuietly(bins);
			closeQuietly(ous);
		}
		return descFile;
	}

}
