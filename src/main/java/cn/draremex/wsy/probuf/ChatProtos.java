package cn.draremex.wsy.probuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class ChatProtos {
    private ChatProtos() {
    }
    
    public static void registerAllExtensions(ExtensionRegistry registry) {}
    
    static Descriptors.FileDescriptor descriptor;
    
    private static Descriptors.Descriptor internal_static_common_PCChatBaseMsg_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_common_PCChatBaseMsg_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_common_PCChatMsg_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_common_PCChatMsg_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_common_PChatBaseMsg_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_common_PChatBaseMsg_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_common_PChatMsg_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_common_PChatMsg_fieldAccessorTable;
    
    static {
        String[] descriptorData = {
            "\n\nchat.proto\u0012\u0006common\"<\n\rPCChatBaseMsg\u0012\u000f\n\u0007msgTy"
                    + "pe\u0018\u0001 \u0001(\u0005\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\f\u0012\r\n\u0005"
                    + "msgId\u0018\u0003 \u0001(\u0005\"b\n\tPCChatMsg\u0012\f\n\u0004type\u0018\u0001 \u0001"
                    + "(\u0005\u0012\u0012\n\nreceiverId\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007groupId\u0018"
                    + "\u0003 \u0001(\u0005\u0012\"\n\u0003msg\u0018\u0004 \u0001(\u000b2\u0015.common.PCC"
                    + "hatBaseMsg\":\n\fPChatBaseMsg\u0012\u000f\n\u0007msgType\u0018"
                    + "\u0001 \u0001(\u0005\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\f\u0012\f\n\u0004time\u0018\u0003"
                    + " \u0001(\u0003\"^\n\bPChatMsg\u0012\f\n\u0004type\u0018\u0001 \u0001(\u0005\u0012\u0010\n"
                    + "\bsenderId\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007groupId\u0018\u0003 \u0001(\u0005\u0012"
                    + "!\n\u0003msg\u0018\u0004 \u0001(\u000b2\u0014.common.PChatBaseMsgB$\n\u0016cn."
                    + "draremex.wsy.probufB\nChatProtosb\u0006pr"
                    + "oto3" };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] {}, assigner);
        internal_static_common_PCChatBaseMsg_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_common_PCChatBaseMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_common_PCChatBaseMsg_descriptor, new String[] { "MsgType", "Msg", "MsgId" });
        internal_static_common_PCChatMsg_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_common_PCChatMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_common_PCChatMsg_descriptor,
                new String[] { "Type", "ReceiverId", "GroupId", "Msg" });
        internal_static_common_PChatBaseMsg_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_common_PChatBaseMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                internal_static_common_PChatBaseMsg_descriptor, new String[] { "MsgType", "Msg", "Time" });
        internal_static_common_PChatMsg_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_common_PChatMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_common_PChatMsg_descriptor,
                new String[] { "Type", "SenderId", "GroupId", "Msg" });
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    
    /**
     * Protobuf type {@code common.PCChatBaseMsg}
     */
    public static final class PCChatBaseMsg extends GeneratedMessage
            implements
            PCChatBaseMsgOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PCChatBaseMsg.newBuilder() to construct.
        private PCChatBaseMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        
        private PCChatBaseMsg() {
            msgType_ = 0;
            msg_ = ByteString.EMPTY;
            msgId_ = 0;
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        
        private PCChatBaseMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        
                        msgType_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        
                        msg_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        
                        msgId_ = input.readInt32();
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_common_PCChatBaseMsg_descriptor;
        }
        
        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_common_PCChatBaseMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PCChatBaseMsg.class, Builder.class);
        }
        
        public static final int MSGTYPE_FIELD_NUMBER = 1;
        private int msgType_;
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 msgType = 1;</code>
         */
        @Override
        public int getMsgType() {
            return msgType_;
        }
        
        public static final int MSG_FIELD_NUMBER = 2;
        private ByteString msg_;
        
        /**
         * <pre>
         * 字节数据
         * </pre>
         *
         * <code>optional bytes msg = 2;</code>
         */
        @Override
        public ByteString getMsg() {
            return msg_;
        }
        
        public static final int MSGID_FIELD_NUMBER = 3;
        private int msgId_;
        
        /**
         * <pre>
         * 消息id
         * </pre>
         *
         * <code>optional int32 msgId = 3;</code>
         */
        @Override
        public int getMsgId() {
            return msgId_;
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (msgType_ != 0) {
                output.writeInt32(1, msgType_);
            }
            if (!msg_.isEmpty()) {
                output.writeBytes(2, msg_);
            }
            if (msgId_ != 0) {
                output.writeInt32(3, msgId_);
            }
        }
        
        private int memoizedSerializedSize = -1;
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            
            size = 0;
            if (msgType_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, msgType_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, msg_);
            }
            if (msgId_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, msgId_);
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        public static PCChatBaseMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PCChatBaseMsg parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PCChatBaseMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PCChatBaseMsg parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PCChatBaseMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PCChatBaseMsg parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        public static PCChatBaseMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        
        public static PCChatBaseMsg parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static PCChatBaseMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PCChatBaseMsg parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(PCChatBaseMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }
        
        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        
        public static PCChatBaseMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Protobuf type {@code common.PCChatBaseMsg}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements PCChatBaseMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_common_PCChatBaseMsg_descriptor;
            }
            
            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_PCChatBaseMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PCChatBaseMsg.class, Builder.class);
            }
            
            // Construct using PCChatBaseMsg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {}
            }
            
            @Override
            public Builder clear() {
                super.clear();
                msgType_ = 0;
                
                msg_ = ByteString.EMPTY;
                
                msgId_ = 0;
                
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_common_PCChatBaseMsg_descriptor;
            }
            
            @Override
            public PCChatBaseMsg getDefaultInstanceForType() {
                return PCChatBaseMsg.getDefaultInstance();
            }
            
            @Override
            public PCChatBaseMsg build() {
                PCChatBaseMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public PCChatBaseMsg buildPartial() {
                PCChatBaseMsg result = new PCChatBaseMsg(this);
                result.msgType_ = msgType_;
                result.msg_ = msg_;
                result.msgId_ = msgId_;
                onBuilt();
                return result;
            }
            
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PCChatBaseMsg) {
                    return mergeFrom((PCChatBaseMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public Builder mergeFrom(PCChatBaseMsg other) {
                if (other == PCChatBaseMsg.getDefaultInstance())
                    return this;
                if (other.getMsgType() != 0) {
                    setMsgType(other.getMsgType());
                }
                if (other.getMsg() != ByteString.EMPTY) {
                    setMsg(other.getMsg());
                }
                if (other.getMsgId() != 0) {
                    setMsgId(other.getMsgId());
                }
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PCChatBaseMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PCChatBaseMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private int msgType_;
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 msgType = 1;</code>
             */
            @Override
            public int getMsgType() {
                return msgType_;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 msgType = 1;</code>
             */
            public Builder setMsgType(int value) {
                
                msgType_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 msgType = 1;</code>
             */
            public Builder clearMsgType() {
                
                msgType_ = 0;
                onChanged();
                return this;
            }
            
            private ByteString msg_ = ByteString.EMPTY;
            
            /**
             * <pre>
             * 字节数据
             * </pre>
             *
             * <code>optional bytes msg = 2;</code>
             */
            @Override
            public ByteString getMsg() {
                return msg_;
            }
            
            /**
             * <pre>
             * 字节数据
             * </pre>
             *
             * <code>optional bytes msg = 2;</code>
             */
            public Builder setMsg(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                
                msg_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 字节数据
             * </pre>
             *
             * <code>optional bytes msg = 2;</code>
             */
            public Builder clearMsg() {
                
                msg_ = getDefaultInstance().getMsg();
                onChanged();
                return this;
            }
            
            private int msgId_;
            
            /**
             * <pre>
             * 消息id
             * </pre>
             *
             * <code>optional int32 msgId = 3;</code>
             */
            @Override
            public int getMsgId() {
                return msgId_;
            }
            
            /**
             * <pre>
             * 消息id
             * </pre>
             *
             * <code>optional int32 msgId = 3;</code>
             */
            public Builder setMsgId(int value) {
                
                msgId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 消息id
             * </pre>
             *
             * <code>optional int32 msgId = 3;</code>
             */
            public Builder clearMsgId() {
                
                msgId_ = 0;
                onChanged();
                return this;
            }
            
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
            
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }
        
        private static final PCChatBaseMsg DEFAULT_INSTANCE;
        public static final Parser<PCChatBaseMsg> PARSER;
        
        static {
            DEFAULT_INSTANCE = new PCChatBaseMsg();
            PARSER = new AbstractParser<PCChatBaseMsg>() {
                @Override
                public PCChatBaseMsg parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PCChatBaseMsg(input, extensionRegistry);
                }
            };
        }
        
        @Override
        public Parser<PCChatBaseMsg> getParserForType() {
            return PARSER;
        }
        
        @Override
        public PCChatBaseMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
    }
    
    public interface PCChatBaseMsgOrBuilder extends
            MessageOrBuilder {
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 msgType = 1;</code>
         */
        int getMsgType();
        
        /**
         * <pre>
         * 字节数据
         * </pre>
         *
         * <code>optional bytes msg = 2;</code>
         */
        ByteString getMsg();
        
        /**
         * <pre>
         * 消息id
         * </pre>
         *
         * <code>optional int32 msgId = 3;</code>
         */
        int getMsgId();
    }
    
    /**
     * <pre>
     * 封装消息
     * </pre>
     *
     * Protobuf type {@code common.PCChatMsg}
     */
    public static final class PCChatMsg extends GeneratedMessage implements PCChatMsgOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PCChatMsg.newBuilder() to construct.
        private PCChatMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        
        private PCChatMsg() {
            type_ = 0;
            receiverId_ = 0;
            groupId_ = 0;
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        
        private PCChatMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        
                        type_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        
                        receiverId_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        
                        groupId_ = input.readInt32();
                        break;
                    }
                    case 34: {
                        PCChatBaseMsg.Builder subBuilder = null;
                        if (msg_ != null) {
                            subBuilder = msg_.toBuilder();
                        }
                        msg_ = input.readMessage(PCChatBaseMsg.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_common_PCChatMsg_descriptor;
        }
        
        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_common_PCChatMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PCChatMsg.class, Builder.class);
        }
        
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 type = 1;</code>
         */
        @Override
        public int getType() {
            return type_;
        }
        
        public static final int RECEIVERID_FIELD_NUMBER = 2;
        private int receiverId_;
        
        /**
         * <pre>
         * 接收人id
         * </pre>
         *
         * <code>optional int32 receiverId = 2;</code>
         */
        @Override
        public int getReceiverId() {
            return receiverId_;
        }
        
        public static final int GROUPID_FIELD_NUMBER = 3;
        private int groupId_;
        
        /**
         * <pre>
         * 群id
         * </pre>
         *
         * <code>optional int32 groupId = 3;</code>
         */
        @Override
        public int getGroupId() {
            return groupId_;
        }
        
        public static final int MSG_FIELD_NUMBER = 4;
        private PCChatBaseMsg msg_;
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PCChatBaseMsg msg = 4;</code>
         */
        @Override
        public boolean hasMsg() {
            return msg_ != null;
        }
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PCChatBaseMsg msg = 4;</code>
         */
        @Override
        public PCChatBaseMsg getMsg() {
            return msg_ == null ? PCChatBaseMsg.getDefaultInstance() : msg_;
        }
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PCChatBaseMsg msg = 4;</code>
         */
        @Override
        public PCChatBaseMsgOrBuilder getMsgOrBuilder() {
            return getMsg();
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (type_ != 0) {
                output.writeInt32(1, type_);
            }
            if (receiverId_ != 0) {
                output.writeInt32(2, receiverId_);
            }
            if (groupId_ != 0) {
                output.writeInt32(3, groupId_);
            }
            if (msg_ != null) {
                output.writeMessage(4, getMsg());
            }
        }
        
        private int memoizedSerializedSize = -1;
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            
            size = 0;
            if (type_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, type_);
            }
            if (receiverId_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, receiverId_);
            }
            if (groupId_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, groupId_);
            }
            if (msg_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        public static PCChatMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PCChatMsg parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PCChatMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PCChatMsg parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PCChatMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PCChatMsg parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        public static PCChatMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        
        public static PCChatMsg parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static PCChatMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PCChatMsg parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(PCChatMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }
        
        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        
        public static PCChatMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * <pre>
         * 封装消息
         * </pre>
         *
         * Protobuf type {@code common.PCChatMsg}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements PCChatMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_common_PCChatMsg_descriptor;
            }
            
            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_PCChatMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PCChatMsg.class, Builder.class);
            }
            
            // Construct using PCChatMsg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {}
            }
            
            @Override
            public Builder clear() {
                super.clear();
                type_ = 0;
                
                receiverId_ = 0;
                
                groupId_ = 0;
                
                if (msgBuilder_ == null) {
                    msg_ = null;
                } else {
                    msg_ = null;
                    msgBuilder_ = null;
                }
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_common_PCChatMsg_descriptor;
            }
            
            @Override
            public PCChatMsg getDefaultInstanceForType() {
                return PCChatMsg.getDefaultInstance();
            }
            
            @Override
            public PCChatMsg build() {
                PCChatMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public PCChatMsg buildPartial() {
                PCChatMsg result = new PCChatMsg(this);
                result.type_ = type_;
                result.receiverId_ = receiverId_;
                result.groupId_ = groupId_;
                if (msgBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = msgBuilder_.build();
                }
                onBuilt();
                return result;
            }
            
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PCChatMsg) {
                    return mergeFrom((PCChatMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public Builder mergeFrom(PCChatMsg other) {
                if (other == PCChatMsg.getDefaultInstance())
                    return this;
                if (other.getType() != 0) {
                    setType(other.getType());
                }
                if (other.getReceiverId() != 0) {
                    setReceiverId(other.getReceiverId());
                }
                if (other.getGroupId() != 0) {
                    setGroupId(other.getGroupId());
                }
                if (other.hasMsg()) {
                    mergeMsg(other.getMsg());
                }
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PCChatMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PCChatMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private int type_;
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 type = 1;</code>
             */
            @Override
            public int getType() {
                return type_;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 type = 1;</code>
             */
            public Builder setType(int value) {
                
                type_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 type = 1;</code>
             */
            public Builder clearType() {
                
                type_ = 0;
                onChanged();
                return this;
            }
            
            private int receiverId_;
            
            /**
             * <pre>
             * 接收人id
             * </pre>
             *
             * <code>optional int32 receiverId = 2;</code>
             */
            @Override
            public int getReceiverId() {
                return receiverId_;
            }
            
            /**
             * <pre>
             * 接收人id
             * </pre>
             *
             * <code>optional int32 receiverId = 2;</code>
             */
            public Builder setReceiverId(int value) {
                
                receiverId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 接收人id
             * </pre>
             *
             * <code>optional int32 receiverId = 2;</code>
             */
            public Builder clearReceiverId() {
                
                receiverId_ = 0;
                onChanged();
                return this;
            }
            
            private int groupId_;
            
            /**
             * <pre>
             * 群id
             * </pre>
             *
             * <code>optional int32 groupId = 3;</code>
             */
            @Override
            public int getGroupId() {
                return groupId_;
            }
            
            /**
             * <pre>
             * 群id
             * </pre>
             *
             * <code>optional int32 groupId = 3;</code>
             */
            public Builder setGroupId(int value) {
                
                groupId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 群id
             * </pre>
             *
             * <code>optional int32 groupId = 3;</code>
             */
            public Builder clearGroupId() {
                
                groupId_ = 0;
                onChanged();
                return this;
            }
            
            private PCChatBaseMsg msg_ = null;
            private SingleFieldBuilder<PCChatBaseMsg, PCChatBaseMsg.Builder, PCChatBaseMsgOrBuilder> msgBuilder_;
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            @Override
            public boolean hasMsg() {
                return msgBuilder_ != null || msg_ != null;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            @Override
            public PCChatBaseMsg getMsg() {
                if (msgBuilder_ == null) {
                    return msg_ == null ? PCChatBaseMsg.getDefaultInstance() : msg_;
                } else {
                    return msgBuilder_.getMessage();
                }
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            public Builder setMsg(PCChatBaseMsg value) {
                if (msgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    msg_ = value;
                    onChanged();
                } else {
                    msgBuilder_.setMessage(value);
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            public Builder setMsg(
                    PCChatBaseMsg.Builder builderForValue) {
                if (msgBuilder_ == null) {
                    msg_ = builderForValue.build();
                    onChanged();
                } else {
                    msgBuilder_.setMessage(builderForValue.build());
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            public Builder mergeMsg(PCChatBaseMsg value) {
                if (msgBuilder_ == null) {
                    if (msg_ != null) {
                        msg_ = PCChatBaseMsg.newBuilder(msg_).mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    msgBuilder_.mergeFrom(value);
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            public Builder clearMsg() {
                if (msgBuilder_ == null) {
                    msg_ = null;
                    onChanged();
                } else {
                    msg_ = null;
                    msgBuilder_ = null;
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            public PCChatBaseMsg.Builder getMsgBuilder() {
                
                onChanged();
                return getMsgFieldBuilder().getBuilder();
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            @Override
            public PCChatBaseMsgOrBuilder getMsgOrBuilder() {
                if (msgBuilder_ != null) {
                    return msgBuilder_.getMessageOrBuilder();
                } else {
                    return msg_ == null ? PCChatBaseMsg.getDefaultInstance() : msg_;
                }
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PCChatBaseMsg msg = 4;</code>
             */
            private SingleFieldBuilder<PCChatBaseMsg, PCChatBaseMsg.Builder, PCChatBaseMsgOrBuilder> getMsgFieldBuilder() {
                if (msgBuilder_ == null) {
                    msgBuilder_ = new SingleFieldBuilder<PCChatBaseMsg, PCChatBaseMsg.Builder, PCChatBaseMsgOrBuilder>(
                            getMsg(),
                            getParentForChildren(),
                            isClean());
                    msg_ = null;
                }
                return msgBuilder_;
            }
            
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
            
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }
        
        private static final PCChatMsg DEFAULT_INSTANCE;
        public static final Parser<PCChatMsg> PARSER;
        
        static {
            DEFAULT_INSTANCE = new PCChatMsg();
            PARSER = new AbstractParser<PCChatMsg>() {
                @Override
                public PCChatMsg parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PCChatMsg(input, extensionRegistry);
                }
            };
        }
        
        @Override
        public Parser<PCChatMsg> getParserForType() {
            return PARSER;
        }
        
        @Override
        public PCChatMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
    }
    
    public interface PCChatMsgOrBuilder extends
            MessageOrBuilder {
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 type = 1;</code>
         */
        int getType();
        
        /**
         * <pre>
         * 接收人id
         * </pre>
         *
         * <code>optional int32 receiverId = 2;</code>
         */
        int getReceiverId();
        
        /**
         * <pre>
         * 群id
         * </pre>
         *
         * <code>optional int32 groupId = 3;</code>
         */
        int getGroupId();
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PCChatBaseMsg msg = 4;</code>
         */
        boolean hasMsg();
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PCChatBaseMsg msg = 4;</code>
         */
        PCChatBaseMsg getMsg();
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PCChatBaseMsg msg = 4;</code>
         */
        PCChatBaseMsgOrBuilder getMsgOrBuilder();
    }
    
    /**
     * <pre>
     * 聊天消息
     * </pre>
     *
     * Protobuf type {@code common.PChatBaseMsg}
     */
    public static final class PChatBaseMsg extends GeneratedMessage
            implements
            PChatBaseMsgOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PChatBaseMsg.newBuilder() to construct.
        private PChatBaseMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        
        private PChatBaseMsg() {
            msgType_ = 0;
            msg_ = ByteString.EMPTY;
            time_ = 0L;
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        
        private PChatBaseMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        
                        msgType_ = input.readInt32();
                        break;
                    }
                    case 18: {
                        
                        msg_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        
                        time_ = input.readInt64();
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_common_PChatBaseMsg_descriptor;
        }
        
        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_common_PChatBaseMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PChatBaseMsg.class, Builder.class);
        }
        
        public static final int MSGTYPE_FIELD_NUMBER = 1;
        private int msgType_;
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 msgType = 1;</code>
         */
        @Override
        public int getMsgType() {
            return msgType_;
        }
        
        public static final int MSG_FIELD_NUMBER = 2;
        private ByteString msg_;
        
        /**
         * <pre>
         * 字节数据
         * </pre>
         *
         * <code>optional bytes msg = 2;</code>
         */
        @Override
        public ByteString getMsg() {
            return msg_;
        }
        
        public static final int TIME_FIELD_NUMBER = 3;
        private long time_;
        
        /**
         * <pre>
         * 时间
         * </pre>
         *
         * <code>optional int64 time = 3;</code>
         */
        @Override
        public long getTime() {
            return time_;
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (msgType_ != 0) {
                output.writeInt32(1, msgType_);
            }
            if (!msg_.isEmpty()) {
                output.writeBytes(2, msg_);
            }
            if (time_ != 0L) {
                output.writeInt64(3, time_);
            }
        }
        
        private int memoizedSerializedSize = -1;
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            
            size = 0;
            if (msgType_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, msgType_);
            }
            if (!msg_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(2, msg_);
            }
            if (time_ != 0L) {
                size += CodedOutputStream.computeInt64Size(3, time_);
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        public static PChatBaseMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PChatBaseMsg parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PChatBaseMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PChatBaseMsg parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PChatBaseMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PChatBaseMsg parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        public static PChatBaseMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        
        public static PChatBaseMsg parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static PChatBaseMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PChatBaseMsg parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(PChatBaseMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }
        
        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        
        public static PChatBaseMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * <pre>
               聊天消息
         * </pre>
         *
         * Protobuf type {@code common.PChatBaseMsg}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements PChatBaseMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_common_PChatBaseMsg_descriptor;
            }
            
            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_PChatBaseMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PChatBaseMsg.class, Builder.class);
            }
            
            // Construct using PChatBaseMsg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {}
            }
            
            @Override
            public Builder clear() {
                super.clear();
                msgType_ = 0;
                
                msg_ = ByteString.EMPTY;
                
                time_ = 0L;
                
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_common_PChatBaseMsg_descriptor;
            }
            
            @Override
            public PChatBaseMsg getDefaultInstanceForType() {
                return PChatBaseMsg.getDefaultInstance();
            }
            
            @Override
            public PChatBaseMsg build() {
                PChatBaseMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public PChatBaseMsg buildPartial() {
                PChatBaseMsg result = new PChatBaseMsg(this);
                result.msgType_ = msgType_;
                result.msg_ = msg_;
                result.time_ = time_;
                onBuilt();
                return result;
            }
            
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PChatBaseMsg) {
                    return mergeFrom((PChatBaseMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public Builder mergeFrom(PChatBaseMsg other) {
                if (other == PChatBaseMsg.getDefaultInstance())
                    return this;
                if (other.getMsgType() != 0) {
                    setMsgType(other.getMsgType());
                }
                if (other.getMsg() != ByteString.EMPTY) {
                    setMsg(other.getMsg());
                }
                if (other.getTime() != 0L) {
                    setTime(other.getTime());
                }
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PChatBaseMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PChatBaseMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private int msgType_;
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 msgType = 1;</code>
             */
            @Override
            public int getMsgType() {
                return msgType_;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 msgType = 1;</code>
             */
            public Builder setMsgType(int value) {
                
                msgType_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 msgType = 1;</code>
             */
            public Builder clearMsgType() {
                
                msgType_ = 0;
                onChanged();
                return this;
            }
            
            private ByteString msg_ = ByteString.EMPTY;
            
            /**
             * <pre>
             * 字节数据
             * </pre>
             *
             * <code>optional bytes msg = 2;</code>
             */
            @Override
            public ByteString getMsg() {
                return msg_;
            }
            
            /**
             * <pre>
             * 字节数据
             * </pre>
             *
             * <code>optional bytes msg = 2;</code>
             */
            public Builder setMsg(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                
                msg_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 字节数据
             * </pre>
             *
             * <code>optional bytes msg = 2;</code>
             */
            public Builder clearMsg() {
                
                msg_ = getDefaultInstance().getMsg();
                onChanged();
                return this;
            }
            
            private long time_;
            
            /**
             * <pre>
             * 时间
             * </pre>
             *
             * <code>optional int64 time = 3;</code>
             */
            @Override
            public long getTime() {
                return time_;
            }
            
            /**
             * <pre>
             * 时间
             * </pre>
             *
             * <code>optional int64 time = 3;</code>
             */
            public Builder setTime(long value) {
                
                time_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 时间
             * </pre>
             *
             * <code>optional int64 time = 3;</code>
             */
            public Builder clearTime() {
                
                time_ = 0L;
                onChanged();
                return this;
            }
            
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
            
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }
        
        private static final PChatBaseMsg DEFAULT_INSTANCE;
        public static final Parser<PChatBaseMsg> PARSER;
        
        static {
            DEFAULT_INSTANCE = new PChatBaseMsg();
            PARSER = new AbstractParser<PChatBaseMsg>() {
                @Override
                public PChatBaseMsg parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PChatBaseMsg(input, extensionRegistry);
                }
            };
        }
        
        @Override
        public Parser<PChatBaseMsg> getParserForType() {
            return PARSER;
        }
        
        @Override
        public PChatBaseMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
    }
    
    public interface PChatBaseMsgOrBuilder extends
            MessageOrBuilder {
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 msgType = 1;</code>
         */
        int getMsgType();
        
        /**
         * <pre>
         * 字节数据
         * </pre>
         *
         * <code>optional bytes msg = 2;</code>
         */
        ByteString getMsg();
        
        /**
         * <pre>
         * 时间
         * </pre>
         *
         * <code>optional int64 time = 3;</code>
         */
        long getTime();
    }
    
    /**
     * <pre>
     * 封装消息
     * </pre>
     *
     * Protobuf type {@code common.PChatMsg}
     */
    public static final class PChatMsg extends GeneratedMessage implements PChatMsgOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use PChatMsg.newBuilder() to construct.
        private PChatMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        
        private PChatMsg() {
            type_ = 0;
            senderId_ = 0;
            groupId_ = 0;
        }
        
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        
        private PChatMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        
                        type_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        
                        senderId_ = input.readInt32();
                        break;
                    }
                    case 24: {
                        
                        groupId_ = input.readInt32();
                        break;
                    }
                    case 34: {
                        PChatBaseMsg.Builder subBuilder = null;
                        if (msg_ != null) {
                            subBuilder = msg_.toBuilder();
                        }
                        msg_ = input.readMessage(PChatBaseMsg.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        
                        break;
                    }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }
        
        public static final Descriptors.Descriptor getDescriptor() {
            return internal_static_common_PChatMsg_descriptor;
        }
        
        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return internal_static_common_PChatMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    PChatMsg.class, Builder.class);
        }
        
        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 type = 1;</code>
         */
        @Override
        public int getType() {
            return type_;
        }
        
        public static final int SENDERID_FIELD_NUMBER = 2;
        private int senderId_;
        
        /**
         * <pre>
         * 发送人id
         * </pre>
         *
         * <code>optional int32 senderId = 2;</code>
         */
        @Override
        public int getSenderId() {
            return senderId_;
        }
        
        public static final int GROUPID_FIELD_NUMBER = 3;
        private int groupId_;
        
        /**
         * <pre>
         * 群id
         * </pre>
         *
         * <code>optional int32 groupId = 3;</code>
         */
        @Override
        public int getGroupId() {
            return groupId_;
        }
        
        public static final int MSG_FIELD_NUMBER = 4;
        private PChatBaseMsg msg_;
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PChatBaseMsg msg = 4;</code>
         */
        @Override
        public boolean hasMsg() {
            return msg_ != null;
        }
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PChatBaseMsg msg = 4;</code>
         */
        @Override
        public PChatBaseMsg getMsg() {
            return msg_ == null ? PChatBaseMsg.getDefaultInstance() : msg_;
        }
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PChatBaseMsg msg = 4;</code>
         */
        @Override
        public PChatBaseMsgOrBuilder getMsgOrBuilder() {
            return getMsg();
        }
        
        private byte memoizedIsInitialized = -1;
        
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            
            memoizedIsInitialized = 1;
            return true;
        }
        
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (type_ != 0) {
                output.writeInt32(1, type_);
            }
            if (senderId_ != 0) {
                output.writeInt32(2, senderId_);
            }
            if (groupId_ != 0) {
                output.writeInt32(3, groupId_);
            }
            if (msg_ != null) {
                output.writeMessage(4, getMsg());
            }
        }
        
        private int memoizedSerializedSize = -1;
        
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;
            
            size = 0;
            if (type_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, type_);
            }
            if (senderId_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, senderId_);
            }
            if (groupId_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, groupId_);
            }
            if (msg_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }
        
        public static PChatMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PChatMsg parseFrom(
                ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PChatMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        
        public static PChatMsg parseFrom(
                byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        
        public static PChatMsg parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PChatMsg parseFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        public static PChatMsg parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        
        public static PChatMsg parseDelimitedFrom(
                InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        
        public static PChatMsg parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }
        
        public static PChatMsg parseFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }
        
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        
        public static Builder newBuilder(PChatMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }
        
        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        
        public static PChatMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * <pre>
         * 封装消息
         * </pre>
         *
         * Protobuf type {@code common.PChatMsg}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements PChatMsgOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return internal_static_common_PChatMsg_descriptor;
            }
            
            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return internal_static_common_PChatMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        PChatMsg.class, Builder.class);
            }
            
            // Construct using PChatMsg.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }
            
            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {}
            }
            
            @Override
            public Builder clear() {
                super.clear();
                type_ = 0;
                
                senderId_ = 0;
                
                groupId_ = 0;
                
                if (msgBuilder_ == null) {
                    msg_ = null;
                } else {
                    msg_ = null;
                    msgBuilder_ = null;
                }
                return this;
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return internal_static_common_PChatMsg_descriptor;
            }
            
            @Override
            public PChatMsg getDefaultInstanceForType() {
                return PChatMsg.getDefaultInstance();
            }
            
            @Override
            public PChatMsg build() {
                PChatMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            
            @Override
            public PChatMsg buildPartial() {
                PChatMsg result = new PChatMsg(this);
                result.type_ = type_;
                result.senderId_ = senderId_;
                result.groupId_ = groupId_;
                if (msgBuilder_ == null) {
                    result.msg_ = msg_;
                } else {
                    result.msg_ = msgBuilder_.build();
                }
                onBuilt();
                return result;
            }
            
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof PChatMsg) {
                    return mergeFrom((PChatMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }
            
            public Builder mergeFrom(PChatMsg other) {
                if (other == PChatMsg.getDefaultInstance())
                    return this;
                if (other.getType() != 0) {
                    setType(other.getType());
                }
                if (other.getSenderId() != 0) {
                    setSenderId(other.getSenderId());
                }
                if (other.getGroupId() != 0) {
                    setGroupId(other.getGroupId());
                }
                if (other.hasMsg()) {
                    mergeMsg(other.getMsg());
                }
                onChanged();
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
            
            @Override
            public Builder mergeFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PChatMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PChatMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            
            private int type_;
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 type = 1;</code>
             */
            @Override
            public int getType() {
                return type_;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 type = 1;</code>
             */
            public Builder setType(int value) {
                
                type_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 消息类型
             * </pre>
             *
             * <code>optional int32 type = 1;</code>
             */
            public Builder clearType() {
                
                type_ = 0;
                onChanged();
                return this;
            }
            
            private int senderId_;
            
            /**
             * <pre>
             * 发送人id
             * </pre>
             *
             * <code>optional int32 senderId = 2;</code>
             */
            @Override
            public int getSenderId() {
                return senderId_;
            }
            
            /**
             * <pre>
             * 发送人id
             * </pre>
             *
             * <code>optional int32 senderId = 2;</code>
             */
            public Builder setSenderId(int value) {
                
                senderId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 发送人id
             * </pre>
             *
             * <code>optional int32 senderId = 2;</code>
             */
            public Builder clearSenderId() {
                
                senderId_ = 0;
                onChanged();
                return this;
            }
            
            private int groupId_;
            
            /**
             * <pre>
             * 群id
             * </pre>
             *
             * <code>optional int32 groupId = 3;</code>
             */
            @Override
            public int getGroupId() {
                return groupId_;
            }
            
            /**
             * <pre>
             * 群id
             * </pre>
             *
             * <code>optional int32 groupId = 3;</code>
             */
            public Builder setGroupId(int value) {
                
                groupId_ = value;
                onChanged();
                return this;
            }
            
            /**
             * <pre>
             * 群id
             * </pre>
             *
             * <code>optional int32 groupId = 3;</code>
             */
            public Builder clearGroupId() {
                
                groupId_ = 0;
                onChanged();
                return this;
            }
            
            private PChatBaseMsg msg_ = null;
            private SingleFieldBuilder<PChatBaseMsg, PChatBaseMsg.Builder, PChatBaseMsgOrBuilder> msgBuilder_;
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            @Override
            public boolean hasMsg() {
                return msgBuilder_ != null || msg_ != null;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            @Override
            public PChatBaseMsg getMsg() {
                if (msgBuilder_ == null) {
                    return msg_ == null ? PChatBaseMsg.getDefaultInstance() : msg_;
                } else {
                    return msgBuilder_.getMessage();
                }
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            public Builder setMsg(PChatBaseMsg value) {
                if (msgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    msg_ = value;
                    onChanged();
                } else {
                    msgBuilder_.setMessage(value);
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            public Builder setMsg(
                    PChatBaseMsg.Builder builderForValue) {
                if (msgBuilder_ == null) {
                    msg_ = builderForValue.build();
                    onChanged();
                } else {
                    msgBuilder_.setMessage(builderForValue.build());
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            public Builder mergeMsg(PChatBaseMsg value) {
                if (msgBuilder_ == null) {
                    if (msg_ != null) {
                        msg_ = PChatBaseMsg.newBuilder(msg_).mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    msgBuilder_.mergeFrom(value);
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            public Builder clearMsg() {
                if (msgBuilder_ == null) {
                    msg_ = null;
                    onChanged();
                } else {
                    msg_ = null;
                    msgBuilder_ = null;
                }
                
                return this;
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            public PChatBaseMsg.Builder getMsgBuilder() {
                
                onChanged();
                return getMsgFieldBuilder().getBuilder();
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            @Override
            public PChatBaseMsgOrBuilder getMsgOrBuilder() {
                if (msgBuilder_ != null) {
                    return msgBuilder_.getMessageOrBuilder();
                } else {
                    return msg_ == null ? PChatBaseMsg.getDefaultInstance() : msg_;
                }
            }
            
            /**
             * <pre>
             * 消息
             * </pre>
             *
             * <code>optional .common.PChatBaseMsg msg = 4;</code>
             */
            private SingleFieldBuilder<PChatBaseMsg, PChatBaseMsg.Builder, PChatBaseMsgOrBuilder> getMsgFieldBuilder() {
                if (msgBuilder_ == null) {
                    msgBuilder_ = new SingleFieldBuilder<PChatBaseMsg, PChatBaseMsg.Builder, PChatBaseMsgOrBuilder>(
                            getMsg(),
                            getParentForChildren(),
                            isClean());
                    msg_ = null;
                }
                return msgBuilder_;
            }
            
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
            
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }
        }
        
        private static final PChatMsg DEFAULT_INSTANCE;
        public static final Parser<PChatMsg> PARSER;
        
        static {
            DEFAULT_INSTANCE = new PChatMsg();
            PARSER = new AbstractParser<PChatMsg>() {
                @Override
                public PChatMsg parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new PChatMsg(input, extensionRegistry);
                }
            };
        }
        
        @Override
        public Parser<PChatMsg> getParserForType() {
            return PARSER;
        }
        
        @Override
        public PChatMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
    }
    
    public interface PChatMsgOrBuilder extends
            MessageOrBuilder {
        
        /**
         * <pre>
         * 消息类型
         * </pre>
         *
         * <code>optional int32 type = 1;</code>
         */
        int getType();
        
        /**
         * <pre>
         * 发送人id
         * </pre>
         *
         * <code>optional int32 senderId = 2;</code>
         */
        int getSenderId();
        
        /**
         * <pre>
         * 群id
         * </pre>
         *
         * <code>optional int32 groupId = 3;</code>
         */
        int getGroupId();
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PChatBaseMsg msg = 4;</code>
         */
        boolean hasMsg();
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PChatBaseMsg msg = 4;</code>
         */
        PChatBaseMsg getMsg();
        
        /**
         * <pre>
         * 消息
         * </pre>
         *
         * <code>optional .common.PChatBaseMsg msg = 4;</code>
         */
        PChatBaseMsgOrBuilder getMsgOrBuilder();
    }
    
}
