package com.garlanix.video.videoplayer.tools;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.garlanix.video.videoplayer.view.PlayTextureView;

import java.io.IOException;

/**
 * One shared MediaPlayer for the video player screen. Usage: reset, initMediaPLayer,
 * setDataSource, setPlayTextureView / setSurfaceTexture, setVideoListener, prepare. Playback
 * starts by itself once prepared. Times are in milliseconds. While playing, the listener gets
 * the position twice a second.
 */
public class MediaPlayerTool {

    private static final String TAG = "MediaPlayerTool";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static MediaPlayerTool instance;

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private PlayTextureView playTextureView;
    private VideoListener videoListener;
    private boolean prepared;
    private boolean looping;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                if (videoListener != null) {
                    videoListener.onPlayProgress(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private MediaPlayerTool() {
    }

    public static synchronized MediaPlayerTool getInstance() {
        if (instance == null) {
            instance = new MediaPlayerTool();
        }
        return instance;
    }

    /**
     * Creates a fresh player (releasing any earlier one).
     */
    public void initMediaPLayer() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setLooping(looping);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (videoListener != null && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                    videoListener.onVideoWidth2Height(mp.getVideoWidth(), mp.getVideoHeight());
                }
                start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                // The size is reported after the video's rotation is applied, and the texture's
                // transform already turns the picture, so no rotation is reported to the screen.
                if (videoListener != null && width > 0 && height > 0) {
                    videoListener.onVideoWidth2Height(width, height);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (videoListener != null) {
                    videoListener.onBufferProgress(percent);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTask);
                if (videoListener != null) {
                    videoListener.onCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "play error what=" + what + " extra=" + extra);
                handler.removeCallbacks(progressTask);
                prepared = false;
                if (videoListener != null) {
                    videoListener.onStop();
                }
                return true;
            }
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /**
     * path is a local file path or an http(s)/content address.
     */
    public void setDataSource(String path, Context context) {
        if (mediaPlayer == null) {
            initMediaPLayer();
        }
        try {
            if (path != null && path.contains("://")) {
                mediaPlayer.setDataSource(context, Uri.parse(path));
            } else {
                mediaPlayer.setDataSource(path);
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Log.e(TAG, "setDataSource failed: " + path, e);
        }
    }

    /**
     * The view the video is drawn on; its surface is used as soon as it exists.
     */
    public void setPlayTextureView(PlayTextureView view) {
        this.playTextureView = view;
        if (view != null) {
            view.setOnSurfaceAvailableListener(new PlayTextureView.OnSurfaceAvailableListener() {
                @Override
                public void onSurfaceAvailable(SurfaceTexture surfaceTexture) {
                    setSurfaceTexture(surfaceTexture);
                }

                @Override
                public void onSurfaceDestroyed() {
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.setSurface(null);
                        } catch (IllegalStateException ignored) {
                            // The player is already released.
                        }
                    }
                    releaseSurface();
                }
            });
        }
    }

    /**
     * Draws the video on the given texture; a null texture is ignored (the view reports its
     * texture later).
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            return;
        }
        releaseSurface();
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException e) {
                Log.e(TAG, "setSurface failed", e);
            }
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Starts loading; playback begins when loading is done.
     */
    public void prepare() {
        if (mediaPlayer == null) {
            return;
        }
        prepared = false;
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e(TAG, "prepare failed", e);
            if (videoListener != null) {
                videoListener.onStop();
            }
        }
    }

    public void start() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        if (videoListener != null) {
            videoListener.onStart();
        }
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        if (mediaPlayer == null || !prepared) {
            return 0;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? 0 : duration;
    }

    public void seekTo(long millis) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) millis);
            if (videoListener != null) {
                videoListener.onPlayProgress(millis);
            }
        }
    }

    /**
     * Ends playback and frees the player and its surface; the listener is dropped.
     */
    public void reset() {
        handler.removeCallbacks(progressTask);
        releasePlayer();
        releaseSurface();
        videoListener = null;
        if (playTextureView != null) {
            playTextureView.setOnSurfaceAvailableListener(null);
            playTextureView = null;
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (IllegalStateException ignored) {
                // Releasing below still frees it.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void releaseSurface() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Player events; override the ones of interest.
     */
    public abstract static class VideoListener {
        /** Playback started (or resumed). */
        public void onStart() {
        }

        /** Playback stopped because of an error. */
        public void onStop() {
        }

        /** Playback reached the end. */
        public void onCompletion() {
        }

        /** Extra rotation (degrees) the view must apply to show the video upright. */
        public void onRotationInfo(int rotation) {
        }

        /** Current position while playing, in milliseconds. */
        public void onPlayProgress(long currentPosition) {
        }

        /** Buffered share of a streamed video, 0-100. */
        public void onBufferProgress(int progress) {
        }

        /** Size of the video in pixels. */
        public void onVideoWidth2Height(int width, int height) {
        }
    }
}
