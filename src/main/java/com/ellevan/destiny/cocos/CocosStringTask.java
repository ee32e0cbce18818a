/*
 * Runnable that holds one string and, when run, forwards it to one of four static handlers chosen
 * by kind.
 */
package com.ellevan.destiny.cocos;

public final class CocosStringTask implements Runnable {
    public final int kind;
    public final String value;

    public CocosStringTask(String js, int kind) {
        this.kind = kind;
        this.value = js;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: CocosInterface.deliverHttpError(value); return;
            case 1: Cocos2dxGameView.evalOnBack(value); return;
            case 2: Cocos2dxGameView.evalResumeAudio(value); return;
            // Any kind other than 0, 1 or 2, negatives included, falls through to evalPauseAudio.
            default: Cocos2dxGameView.evalPauseAudio(value); return;
        }
    }
}
