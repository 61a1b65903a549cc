/*
 * Shares one lazily created instance across the app to hold video generation progress, the SDK's
 * generate result and an output path. Both getInstance overloads use double-checked locking on the
 * class with a volatile field, so only one instance is ever published. clear resets the progress
 * to 0 and nulls the result and the path.
 */
package com.obnerio.phonelive.callback;

import com.tencent.ugc.TXVideoEditConstants;

public class GenerateResult {

    private float progress;

    private TXVideoEditConstants.TXGenerateResult result;

    private static volatile GenerateResult generateResult;

    private String path;


    public static GenerateResult getInstance(float progress){
        if(generateResult == null){
            synchronized (GenerateResult.class){
                if (generateResult == null) {
                    generateResult = new GenerateResult();
                }
            }
        }
        // The progress is written after the lock is released, so each call to this overload
        // overwrites the value that every holder of the instance sees.
        generateResult.setProgress(progress);
        return generateResult;
    }

    public static GenerateResult getInstance(){
        if(generateResult == null){
            synchronized (GenerateResult.class){
                if (generateResult == null) {
                    generateResult = new GenerateResult();
                }
            }
        }
        return generateResult;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public TXVideoEditConstants.TXGenerateResult getResult() {
        return result;
    }

    public void setResult(TXVideoEditConstants.TXGenerateResult result) {
        this.result = result;
    }

    public void clear() {
        this.progress = 0f;
        this.result = null;
        this.path = null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
