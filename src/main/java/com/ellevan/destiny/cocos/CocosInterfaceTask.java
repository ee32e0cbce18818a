/*
 * Runnable that carries two strings and a kind code and, when run, passes both strings to one of
 * two static CocosInterface methods.
 */
package com.ellevan.destiny.cocos;

public final class CocosInterfaceTask implements Runnable {
    public final int kind;
    public final String first;
    public final String second;

    public CocosInterfaceTask(String url, String params, int kind) {
        this.kind = kind;
        this.first = url;
        this.second = params;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: CocosInterface.deliverHttpResult(first, second); return;
            // Every kind except 0 lands here and goes to evalCallback.
            default: CocosInterface.evalCallback(first, second); return;
        }
    }
}
