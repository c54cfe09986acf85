/*
 * Downloads a URL into a file on an io thread and reports the outcome on the main thread to a
 * LiveData Observer, showing the host view's loading indicator while it runs. The map step opens
 * the connection through HttpConnectionFactory and buffers the whole response body in memory. It
 * then creates the target folder if needed, replaces any existing file of the same name and writes
 * the bytes. The callback receives the File when it exists on disk. It receives null after a
 * non-200 response, an IOException or any other error.
 */
package com.zalvania.base.common.address;

import androidx.lifecycle.Observer;

import com.zalvania.base.frame.base.BasePresenter;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpConnectionFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadService extends BasePresenter {

    /**
     * downloadFolderPath is joined directly to the file name, so it must end with a path
     * separator. For example, "/data/files/" + "manual" + '.' + "pdf" gives
     * "/data/files/manual.pdf".
     */
    public void downloadFile(final Message message, String downloadURL, final Observer<File> callback,
                             final String downloadFolderPath, final String downloadFileName,
                             final String typeName) {
        Observable.just(downloadURL)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        File file = null;
                        HttpURLConnection connection = null;
                        try {
                            URL url = new URL(s);
                            connection = HttpConnectionFactory.openConnection(url);
                            connection.setRequestMethod("GET");
                            connection.setDoInput(true);
                            connection.setUseCaches(false);
                            // Both timeouts are 60000 ms: one minute to connect and one minute of
                            // waiting between reads.
                            connection.setConnectTimeout(60000);
                            connection.setReadTimeout(60000);
                            connection.connect();
                            int code = connection.getResponseCode();
                            if (code == HttpURLConnection.HTTP_OK) {
                                InputStream stream = connection.getInputStream();
                                // The body is read one byte per call. With a one-byte buffer, read
                                // returns 1 or -1, so writing the whole buffer on each pass copies
                                // exactly what was read.
                                byte[] buffer = new byte[1];
                                ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(byteOutputStream);
                                int len = stream.read(buffer);
                                while (len > 0) {
                                    bos.write(buffer);
                                    len = stream.read(buffer);
                                }
                                // Closing flushes the BufferedOutputStream into byteOutputStream.
                                // Without it, toByteArray below could miss the last buffered
                                // bytes.
                                bos.close();
                                //将byte[]写入文件
                                File downloadFile = new File(downloadFolderPath);
                                // mkdirs also creates missing parent folders. If the folder still
                                // cannot be made, the FileOutputStream below throws an
                                // IOException, which is caught.
                                if (!downloadFile.exists() || !downloadFile.isDirectory()) {
                                    downloadFile.mkdirs();
                                }

                                String name = downloadFolderPath + downloadFileName + '.' + typeName;
                                file = new File(name);
                                // Deleting an existing file of that name first means the download
                                // replaces it.
                                if (file.exists() && file.isFile()) {
                                    file.delete();
                                }
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                fileOutputStream.write(byteOutputStream.toByteArray());
                                fileOutputStream.close();
                                connection.disconnect();
                            }
                        } catch (IOException ie) {
                            // After an IOException no file reference is returned.
                            ie.printStackTrace();
                            file = null;
                        } finally {
                            // Releases the connection on every path, including runtime exceptions
                            // that bypass the catch block.
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                        // In RxJava 2, a map that returns null signals a NullPointerException as
                        // an error, so a non-200 response or a caught IOException arrives at
                        // onError rather than onNext.
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        message.getView().showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        message.getView().hideLoading();
                    }
                })
                .subscribe(new io.reactivex.Observer<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(File file) {
                        // A File is passed on only if it exists at delivery time; otherwise the
                        // callback gets null, the same signal as a failure.
                        if (file != null && file.exists()) {
                            if (callback != null) {
                                callback.onChanged(file);
                            }
                        } else {
                            if (callback != null) {
                                callback.onChanged(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is not passed on, so the callback sees the same null for
                        // network errors and for missing files.
                        if (callback != null) {
                            callback.onChanged(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
