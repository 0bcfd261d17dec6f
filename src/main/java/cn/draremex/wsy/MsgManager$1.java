package cn.draremex.wsy;

import android.content.Intent;
import android.os.Handler;

import cn.draremex.wsy.probuf.ResultProtos;
import cn.draremex.wsy.util.Logcat;

import de.tavendo.autobahn.WebSocketConnectionHandler;

class MsgManager$1 extends WebSocketConnectionHandler {

    final MsgManager this$0;

    MsgManager$1(MsgManager this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onOpen() {
        Logcat.log("MsgManager", "onOpen");
        this.this$0.flushQueue();
    }

    @Override
    public void onTextMessage(String payload) {
        Logcat.log("MsgManager", "onTextMessage: " + payload);
    }

    @Override
    public void onBinaryMessage(byte[] payload) {
        int error_code = 2;
        Logcat.log("MsgManager", "onBinaryMessage, len: " + payload.length);
        try {
            ResultProtos.PType pType = ResultProtos.PType.parseFrom(payload);
            if(pType.getType() == 0) {
                ResultProtos.PResult pResult = ResultProtos.PResult.parseFrom(payload);
                if(pResult.getErrorCode() != 0) {
                    Logcat.info("errorCode != 0");
                }
            } else {
                if(pType.getType() == 17) {
                    ResultProtos.PChatResult result = ResultProtos.PChatResult.parseFrom(payload);
                    if(result.getErrorCode() == 0)
                        error_code = 1;
                    this.this$0.handler.sendEmptyMessage(2);
                    Logcat.log("MsgManager", "msgId:" + result.getMsgId() + ", error:" + result.getErrorCode());
                    this.this$0.dbManager.updateMessageDone(result.getMsgId(), error_code);
                    Intent intent = new Intent("cn.draremex.wsy.SEND_MESSAGE_RESULT");
                    intent.putExtra("result", result);
                    this.this$0.service.sendBroadcast(intent);
                } else if(pType.getType() == 22) {
                    this.this$0.onChatMessage(payload);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason) {
        Logcat.log("MsgManager", "onClose:" + code + "," + reason);
        // a normal close (1) ends a connection that reconnect() itself left: the current one is a new one
        if(code != 1 && this.this$0.connection.isConnected()) {
            this.this$0.connection.disconnect();
        }
        if(code >= 2 && code <= 4) {
            Logcat.log("MsgManager", "will retry after 10 seconds.");
            this.this$0.handler.sendEmptyMessage(3);
            Handler handler = new Handler(this.this$0.service.getMainLooper());
            handler.postDelayed(new MsgManager$1$1(this), 10000L);
        }

    }
}
