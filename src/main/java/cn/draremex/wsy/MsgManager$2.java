package cn.draremex.wsy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.draremex.wsy.probuf.ResultProtos;

class MsgManager$2 extends Handler {

    final MsgManager this$0;

    MsgManager$2(MsgManager this$0, Looper looper) {
        super(looper);
        this.this$0 = this$0;
    }

    // 1: send the head of the queue, 2: drop the acknowledged head, 3: log in again
    @Override
    public void  handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                if(!this.this$0.waitQueue.isEmpty()) {
                    long dTime = System.currentTimeMillis();
                    MsgManager.WaitSend wait = (MsgManager.WaitSend)this.this$0.waitQueue.getFirst();
                    if(dTime - wait.lastSendTime >= 5000L) {
                        // retryCount 0: 发送；1: 没有回执，重新连接；2: 连上后(onOpen)再发一次；3: 仍没有回执，发送失败
                        if(wait.retryCount >= 3) {
                            ResultProtos.PChatResult.Builder builder = ResultProtos.PChatResult.newBuilder();
                            builder.setMsgId(wait.msgId);
                            builder.setType(17);
                            builder.setErrorCode(100);
                            builder.setErrorMsg("消息发送失败");
                            this.this$0.connectionHandler.onBinaryMessage(builder.build().toByteArray());
                        } else if (wait.retryCount == 1) {
                            ++wait.retryCount;
                            this.this$0.reconnect();
                        } else {
                            ++wait.retryCount;
                            wait.lastSendTime = dTime;
                            this.this$0.connection.sendBinaryMessage(wait.data);
                            this.sendEmptyMessageDelayed(1, 5000L);
                        }
                    }
                }
                break;
            case 2:
                this.this$0.waitQueue.pop();
                this.sendEmptyMessage(1);
                break;
            case 3:
                Remote.login(null, null, null);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
