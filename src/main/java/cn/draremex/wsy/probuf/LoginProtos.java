/*
 * Defines four protocol buffer message types with int, long, string, nested-message and
 * repeated-message fields. Each type has an immutable message class, a mutable Builder and an
 * OrBuilder interface that both implement. Bytes come in through the static parseFrom methods,
 * which call each type's PARSER and from there its stream constructor. New values are assembled in
 * a Builder and frozen by build or buildPartial. One type nests a single value of a second type
 * and a list of a third, so its parser and builder call into those types. The static initializer
 * at the end builds the file descriptor and the per-type accessor tables that reflective access
 * relies on.
 */
package cn.draremex.wsy.probuf;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds the message types and the descriptor state they share. The private constructor keeps the
 * class from being instantiated, so everything is reached through static members and the nested
 * classes.
 */
public  final class LoginProtos {
  private LoginProtos() {}
  /**
   * Has an empty body because none of the message types here declares extensions, so there is
   * nothing to add to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Protobuf type {@code common.PIndustry}
   */
  public static final class PIndustry extends
      GeneratedMessage implements
      PIndustryOrBuilder {

    /**
     * Only Builder.buildPartial calls this. The superclass takes the builder's state, and
     * buildPartial then copies id_ and name_ into the new instance itself.
     */
    private PIndustry(GeneratedMessage.Builder builder) {
      super(builder);

    }

    /**
     * Sets the proto3 defaults, 0 and the empty string. Both the default instance and the stream
     * constructor start from here, so any field that is absent from the input reads back as these
     * values.
     */
    private PIndustry() {
      id_ = 0;
      name_ = "";
    }

    /**
     * Always returns the empty set. The stream constructor skips tags it does not recognise
     * instead of storing them, so such fields are dropped when the message is written out again.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    private PIndustry(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starting from the defaults means an empty input yields a message whose content equals the
      // default instance.
      this();

      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, and case 0 treats that as the end of the
          // message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Tags not listed below are skipped. skipField returns false for an end-group tag,
              // which also ends the loop.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with the varint wire type ((1 << 3) | 0), read as the int32 id. If
            // the tag repeats, the last value wins.
            case 8: {

              id_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2 with the length-delimited wire type ((2 << 3) | 2). The raw bytes
            // are kept as they are and only decoded to a String when getName is first called.
            case 18: {
              ByteString s = input.readBytes();

              name_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The parse error is thrown as declared, with this partly filled message attached as the
        // unfinished message, so fields read before the failure can still be recovered from it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is turned into the declared parse exception. Only the original
        // message text is kept, and the partly read message is attached in the same way as in the
        // branch above.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing finishes or throws, so it is also applied to a partly read message
        // before that message leaves the constructor.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor set by the enclosing class's static initializer. The first access
     * triggers that initializer if it has not run yet.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PIndustry_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its Builder. The names given to the table
     * in the static initializer, Id and Name, must match the getter and setter suffixes, or
     * reflective access cannot find the methods.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PIndustry_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              cn.draremex.wsy.probuf.LoginProtos.PIndustry.class, cn.draremex.wsy.probuf.LoginProtos.PIndustry.Builder.class);
    }

    /**
     * The field numbers here match the wire tags used in the stream constructor and in writeTo:
     * field 1 gives tag 8 and field 2 gives tag 18.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private int id_;
    /**
     * <code>optional int32 id = 1;</code>
     */
    public int getId() {
      return id_;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. It is volatile so that a conversion cached by one
     * thread is seen whole by other threads reading the same message.
     */
    private volatile Object name_;
    /**
     * <code>optional string name = 2;</code>
     */
    public String getName() {
      // The field is read once into a local, so a concurrent conversion cannot change its type
      // between the instanceof check and the cast.
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The String is cached only when the bytes are valid UTF-8. Otherwise the original bytes
        // stay in place, getNameBytes still returns them unchanged, and every getName call decodes
        // them again.
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string name = 2;</code>
     */
    public ByteString getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        // Encodes the String once and caches the result. writeTo and getSerializedSize each call
        // this twice in a row, so they pay for the encoding only on the first call.
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * A value of -1 means not yet checked, 1 means initialized and 0 means not initialized. No
     * field of this type is required, so the first call stores 1 and later calls return at once.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the fields in ascending field number and leaves out any field that holds its default,
     * so a default message writes no bytes. This method must stay in step with getSerializedSize,
     * which sums the same cases.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (id_ != 0) {
        output.writeInt32(1, id_);
      }
      // The first getNameBytes call may convert name_ and cache the ByteString. The second call
      // then returns that same object without encoding again.
      if (!getNameBytes().isEmpty()) {
        output.writeBytes(2, getNameBytes());
      }
    }

    /**
     * Caches the computed size, with -1 as the "not yet computed" mark. A size of 0 is a real
     * result, so an all-default message caches 0 and does not recompute it.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: id = 5 and name = "ab" cost 2 bytes for field 1 (one tag byte and one varint
      // byte) and 4 for field 2 (tag, length 2 and two data bytes), so size is 6. A negative id
      // costs 11 bytes, because negative int32 values are written as 10-byte varints.
      size = 0;
      if (id_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, id_);
      }
      if (!getNameBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(2, getNameBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Each parseFrom and parseDelimitedFrom overload hands off to PARSER. The overloads differ
     * only in the input source and in whether an extension registry is passed, and nothing here
     * declares extensions.
     */
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on the same stream. It returns null when the stream is already at its
     * end.
     */
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Goes through the default instance's toBuilder, which sees the default instance and returns
     * an empty Builder without merging anything.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Builds an empty Builder and then copies in the prototype's non-default fields through
     * mergeFrom.
     */
    public static Builder newBuilder(cn.draremex.wsy.probuf.LoginProtos.PIndustry prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to merge, so it skips mergeFrom. Any other instance is
     * copied field by field under proto3 merge rules.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a Builder linked to a parent builder. The library's field builders use this when the
     * message is edited as a nested or repeated field, so that changes are reported upward through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code common.PIndustry}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        cn.draremex.wsy.probuf.LoginProtos.PIndustryOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PIndustry_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PIndustry_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                cn.draremex.wsy.probuf.LoginProtos.PIndustry.class, cn.draremex.wsy.probuf.LoginProtos.PIndustry.Builder.class);
      }

      // Construct using cn.draremex.wsy.probuf.LoginProtos.PIndustry.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent receives the change notices from onChanged, which tells an enclosing builder
        // that the nested message it cached is out of date.
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The branch is empty because this type has no message or list fields to wrap in field
       * builders.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets both fields to their proto3 defaults after the superclass has cleared its own
       * state, leaving the same content as a fresh Builder.
       */
      public Builder clear() {
        super.clear();
        id_ = 0;

        name_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PIndustry_descriptor;
      }

      public cn.draremex.wsy.probuf.LoginProtos.PIndustry getDefaultInstanceForType() {
        return cn.draremex.wsy.probuf.LoginProtos.PIndustry.getDefaultInstance();
      }

      /**
       * isInitialized returns true for this type, so build yields the same result as buildPartial
       * and never reaches the uninitialized-message exception.
       */
      public cn.draremex.wsy.probuf.LoginProtos.PIndustry build() {
        cn.draremex.wsy.probuf.LoginProtos.PIndustry result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the current fields into a new message. The name field passes its String or
       * ByteString reference across. Both forms are immutable, so a later setName on this Builder
       * replaces the reference and leaves the built message unchanged.
       */
      public cn.draremex.wsy.probuf.LoginProtos.PIndustry buildPartial() {
        cn.draremex.wsy.probuf.LoginProtos.PIndustry result = new cn.draremex.wsy.probuf.LoginProtos.PIndustry(this);
        result.id_ = id_;
        result.name_ = name_;
        // Tells the superclass that a message has been built, so a change made after this point
        // notifies the parent again.
        onBuilt();
        return result;
      }

      /**
       * Takes the typed path when other is a PIndustry. Any other message type falls back to the
       * superclass, which merges field by field through the descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof cn.draremex.wsy.probuf.LoginProtos.PIndustry) {
          return mergeFrom((cn.draremex.wsy.probuf.LoginProtos.PIndustry)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Follows proto3 merge rules: fields of other that hold 0 or the empty string are skipped,
       * so a merge cannot reset a value. Example: a builder with id 7 and name "x", merged with id
       * 0 and name "y", ends with id 7 and name "y".
       */
      public Builder mergeFrom(cn.draremex.wsy.probuf.LoginProtos.PIndustry other) {
        if (other == cn.draremex.wsy.probuf.LoginProtos.PIndustry.getDefaultInstance()) return this;
        if (other.getId() != 0) {
          setId(other.getId());
        }
        // getName may decode the bytes for the emptiness test, but the assignment copies
        // other.name_ directly, keeping whichever form, String or ByteString, other holds.
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          onChanged();
        }
        // Fires once more even when nothing was copied, so merging a distinct all-default message
        // still marks the builder as changed.
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message and merges it in. On a parse error the partly read message is taken
       * from the exception and merged in the finally block before the error is rethrown, so fields
       * read before the failure still reach this builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        cn.draremex.wsy.probuf.LoginProtos.PIndustry parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (cn.draremex.wsy.probuf.LoginProtos.PIndustry) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int id_ ;
      /**
       * <code>optional int32 id = 1;</code>
       */
      public int getId() {
        return id_;
      }
      /**
       * <code>optional int32 id = 1;</code>
       */
      public Builder setId(int value) {
        
        // Stores the value as given. Zero is accepted, and it makes writeTo leave the field out.
        id_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 id = 1;</code>
       */
      public Builder clearId() {
        
        id_ = 0;
        onChanged();
        return this;
      }

      /**
       * Uses the same String-or-ByteString scheme as the message field and starts empty, matching
       * the default instance.
       */
      private Object name_ = "";
      /**
       * <code>optional string name = 2;</code>
       */
      public String getName() {
        // Decodes lazily, like the message getter, but with the branches in the opposite order.
        // The String is cached only for valid UTF-8.
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public ByteString getNameBytes() {
        // Caches the encoded bytes in name_, so buildPartial may pass either form to the message.
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public Builder setName(
          String value) {
        // Rejects null because a null name_ would make getName cast null to ByteString and then
        // fail on decoding, and writeTo would fail the same way.
        if (value == null) {
    throw new NullPointerException();
  }
  
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public Builder clearName() {
        
        // Takes the default instance's value, the empty string, which writeTo then leaves out.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>optional string name = 2;</code>
       */
      public Builder setNameBytes(
          ByteString value) {
        // Stores the bytes without checking them as UTF-8. getName decodes them later and caches
        // the String only when they are valid.
        if (value == null) {
    throw new NullPointerException();
  }
        
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * Ignores the given set and returns this, in line with the message's getUnknownFields, which
       * always reports none.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      /**
       * Discards the given set as well, so unknown fields never accumulate in this builder.
       */
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * Built with the no-argument constructor, so every field holds its default. toBuilder and
     * mergeFrom compare against this exact object by reference.
     */
    private static final cn.draremex.wsy.probuf.LoginProtos.PIndustry DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new cn.draremex.wsy.probuf.LoginProtos.PIndustry();
    }

    public static cn.draremex.wsy.probuf.LoginProtos.PIndustry getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used by every parseFrom overload and by PPreset's parser for each nested industry entry.
     * parsePartialFrom builds the message directly through the stream constructor.
     */
    public static final Parser<PIndustry>
        PARSER = new AbstractParser<PIndustry>() {
      public PIndustry parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          // Parse errors come out of this method as thrown by the constructor.
          return new PIndustry(input, extensionRegistry);
      }
    };

    /**
     * Lets library code parse this type when it only holds a Message reference.
     */
    @Override
    public Parser<PIndustry> getParserForType() {
      return PARSER;
    }

    /**
     * Gives the same object as the static getDefaultInstance.
     */
    public cn.draremex.wsy.probuf.LoginProtos.PIndustry getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view that both PIndustry and its Builder implement, so a caller can read fields
   * without knowing which of the two it holds.
   */
  public interface PIndustryOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional int32 id = 1;</code>
     */
    int getId();

    /**
     * <code>optional string name = 2;</code>
     */
    String getName();
    /**
     * <code>optional string name = 2;</code>
     */
    ByteString
        getNameBytes();
  }
  /**
   * Protobuf type {@code common.PNewUpdate}
   */
  public static final class PNewUpdate extends
      GeneratedMessage implements
      PNewUpdateOrBuilder {

    /**
     * Only buildPartial calls this; it then sets version_ and url_ on the new instance itself.
     */
    private PNewUpdate(GeneratedMessage.Builder builder) {
      super(builder);

    }

    /**
     * Both string fields default to empty, which is also what getVersion and getUrl return when
     * the input lacks them.
     */
    private PNewUpdate() {
      version_ = "";
      url_ = "";
    }

    /**
     * Reports no unknown fields, because tags this type does not recognise are skipped during
     * parsing rather than stored.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    private PNewUpdate(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults so that fields missing from the input stay empty.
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
              // A false return from skipField marks an end-group tag, which stops parsing here the
              // same way as the end of the input.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2): the version,
            // kept as raw bytes until it is read as a String.
            case 10: {
              ByteString s = input.readBytes();

              version_ = s;
              break;
            }
            // Tag 18 is field 2, length-delimited: the url. If it occurs twice, the second value
            // overwrites the first, because a singular field keeps its last value.
            case 18: {
              ByteString s = input.readBytes();

              url_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this instance lets Builder.mergeFrom(CodedInputStream, ...) still merge any
        // version or url read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are rethrown as the declared exception type, with the message text
        // and the partial message kept.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reads a field filled by the static initializer of the enclosing class.
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PNewUpdate_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PNewUpdate_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.class, cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.Builder.class);
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. getVersion swaps in the decoded String and
     * getVersionBytes swaps in the encoded bytes, each caching its result for the next call.
     */
    private volatile Object version_;
    /**
     * <code>optional string version = 1;</code>
     */
    public String getVersion() {
      // One read into a local keeps the type check and the cast on the same value even if another
      // thread converts the field in between.
      Object ref = version_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          version_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string version = 1;</code>
     */
    public ByteString getVersionBytes() {
      Object ref = version_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        version_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Uses the same dual String-or-ByteString storage as version_.
     */
    private volatile Object url_;
    /**
     * <code>optional string url = 2;</code>
     */
    public String getUrl() {
      Object ref = url_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid UTF-8 leaves url_ as bytes, so the raw value is written back unchanged by
        // writeTo.
        if (bs.isValidUtf8()) {
          url_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string url = 2;</code>
     */
    public ByteString getUrlBytes() {
      Object ref = url_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        url_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * No field here is required, so the first call settles on 1 and every later call returns true
     * from the cache.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Example: version "abc" with an empty url writes only field 1, as tag 10, length 3 and the
     * three bytes, 5 bytes in all.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getVersionBytes().isEmpty()) {
        output.writeBytes(1, getVersionBytes());
      }
      if (!getUrlBytes().isEmpty()) {
        output.writeBytes(2, getUrlBytes());
      }
    }

    /**
     * Follows the same rules as writeTo: each non-empty string costs one tag byte, a varint length
     * and its data bytes. The result is cached after the first call.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (!getVersionBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(1, getVersionBytes());
      }
      if (!getUrlBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(2, getUrlBytes());
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance's toBuilder skips the merge and returns a bare Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cn.draremex.wsy.probuf.LoginProtos.PNewUpdate prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Any instance other than the default is copied into the new Builder through mergeFrom, so
     * empty strings in it are not copied.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Creates a Builder linked to a parent so that nested edits are reported upward.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code common.PNewUpdate}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        cn.draremex.wsy.probuf.LoginProtos.PNewUpdateOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PNewUpdate_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PNewUpdate_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.class, cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.Builder.class);
      }

      // Construct using cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Puts both strings back to empty, which for this type matches a new Builder.
       */
      public Builder clear() {
        super.clear();
        version_ = "";

        url_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PNewUpdate_descriptor;
      }

      public cn.draremex.wsy.probuf.LoginProtos.PNewUpdate getDefaultInstanceForType() {
        return cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.getDefaultInstance();
      }

      public cn.draremex.wsy.probuf.LoginProtos.PNewUpdate build() {
        cn.draremex.wsy.probuf.LoginProtos.PNewUpdate result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * version_ and url_ are passed by reference. Their String and ByteString values are
       * immutable, so the message and the builder may hold the same object.
       */
      public cn.draremex.wsy.probuf.LoginProtos.PNewUpdate buildPartial() {
        cn.draremex.wsy.probuf.LoginProtos.PNewUpdate result = new cn.draremex.wsy.probuf.LoginProtos.PNewUpdate(this);
        result.version_ = version_;
        result.url_ = url_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof cn.draremex.wsy.probuf.LoginProtos.PNewUpdate) {
          return mergeFrom((cn.draremex.wsy.probuf.LoginProtos.PNewUpdate)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Non-empty strings in other replace this builder's values, and empty ones are skipped.
       * Example: merging version "b" into version "a" with url "u" gives version "b" and url "u".
       */
      public Builder mergeFrom(cn.draremex.wsy.probuf.LoginProtos.PNewUpdate other) {
        if (other == cn.draremex.wsy.probuf.LoginProtos.PNewUpdate.getDefaultInstance()) return this;
        if (!other.getVersion().isEmpty()) {
          version_ = other.version_;
          onChanged();
        }
        if (!other.getUrl().isEmpty()) {
          url_ = other.url_;
          onChanged();
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed even when parsing fails partway, then rethrows the exception to
       * the caller.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        cn.draremex.wsy.probuf.LoginProtos.PNewUpdate parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (cn.draremex.wsy.probuf.LoginProtos.PNewUpdate) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private Object version_ = "";
      /**
       * <code>optional string version = 1;</code>
       */
      public String getVersion() {
        Object ref = version_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            version_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string version = 1;</code>
       */
      public ByteString getVersionBytes() {
        Object ref = version_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          // Caching the bytes means buildPartial may hand the message a ByteString instead of a
          // String.
          version_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string version = 1;</code>
       */
      public Builder setVersion(
          String value) {
        // Null is rejected up front; storing it would make the later getters fail on the cast and
        // the decode.
        if (value == null) {
    throw new NullPointerException();
  }
  
        version_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string version = 1;</code>
       */
      public Builder clearVersion() {
        
        // Resets to the default instance's value, the empty string.
        version_ = getDefaultInstance().getVersion();
        onChanged();
        return this;
      }
      /**
       * <code>optional string version = 1;</code>
       */
      public Builder setVersionBytes(
          ByteString value) {
        // The bytes are stored undecoded and getVersion decodes them lazily; invalid UTF-8 is not
        // rejected here.
        if (value == null) {
    throw new NullPointerException();
  }
        
        version_ = value;
        onChanged();
        return this;
      }

      private Object url_ = "";
      /**
       * <code>optional string url = 2;</code>
       */
      public String getUrl() {
        Object ref = url_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            url_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public ByteString getUrlBytes() {
        Object ref = url_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          // Same bytes caching as getVersionBytes, applied to url_.
          url_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public Builder setUrl(
          String value) {
        // Null is refused for the same reason as in setVersion.
        if (value == null) {
    throw new NullPointerException();
  }
  
        url_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public Builder clearUrl() {
        
        // Returns url to the empty string, which writeTo leaves out.
        url_ = getDefaultInstance().getUrl();
        onChanged();
        return this;
      }
      /**
       * <code>optional string url = 2;</code>
       */
      public Builder setUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        
        url_ = value;
        onChanged();
        return this;
      }
      /**
       * Ignores the given set and returns this, because the message always reports no unknown
       * fields.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * All-default instance built once when the class is initialized. toBuilder checks for it by
     * identity.
     */
    private static final cn.draremex.wsy.probuf.LoginProtos.PNewUpdate DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new cn.draremex.wsy.probuf.LoginProtos.PNewUpdate();
    }

    public static cn.draremex.wsy.probuf.LoginProtos.PNewUpdate getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * PPreset's stream constructor calls readMessage with this parser to read its nested update
     * field.
     */
    public static final Parser<PNewUpdate>
        PARSER = new AbstractParser<PNewUpdate>() {
      public PNewUpdate parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          return new PNewUpdate(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PNewUpdate> getParserForType() {
      return PARSER;
    }

    public cn.draremex.wsy.probuf.LoginProtos.PNewUpdate getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view shared by PNewUpdate and its Builder, and the return type of
   * PPreset.getUpdateOrBuilder.
   */
  public interface PNewUpdateOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional string version = 1;</code>
     */
    String getVersion();
    /**
     * <code>optional string version = 1;</code>
     */
    ByteString
        getVersionBytes();

    /**
     * <code>optional string url = 2;</code>
     */
    String getUrl();
    /**
     * <code>optional string url = 2;</code>
     */
    ByteString
        getUrlBytes();
  }
  /**
   * Protobuf type {@code common.PPreset}
   */
  public static final class PPreset extends
      GeneratedMessage implements
      PPresetOrBuilder {

    /**
     * Used only by buildPartial, which fills in every field afterwards, including the list.
     */
    private PPreset(GeneratedMessage.Builder builder) {
      super(builder);

    }

    /**
     * industry_ starts as the shared immutable empty list. The stream constructor replaces it with
     * its own ArrayList before the first add.
     */
    private PPreset() {
      type_ = 0;
      host_ = "";
      hostShare_ = "";
      logoUrl_ = "";
      industry_ = java.util.Collections.emptyList();
      hostRes_ = "";
    }

    /**
     * Reports no unknown fields, because unrecognised tags are skipped during parsing.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    private PPreset(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x00000020 of this local records whether industry_ has been replaced by a fresh
      // ArrayList during this parse. The empty list set by the no-argument constructor rejects
      // adds.
      int mutable_bitField0_ = 0;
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

              // Tag 8 is field 1 with the varint wire type: type, as int32.
              type_ = input.readInt32();
              break;
            }
            case 18: {
              // Tag 18 is field 2, length-delimited: host, kept as raw bytes until getHost decodes
              // it.
              ByteString s = input.readBytes();

              host_ = s;
              break;
            }
            // Tag 26 is field 3, length-delimited: the nested update message. If it has been seen
            // already, the earlier value becomes a builder and the new one is merged in, so two
            // partial occurrences combine. Example: version "a" followed by url "b" gives an
            // update holding both.
            case 26: {
              PNewUpdate.Builder subBuilder = null;
              if (update_ != null) {
                subBuilder = update_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with
              // PNewUpdate's parser.
              update_ = input.readMessage(PNewUpdate.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(update_);
                // buildPartial is used because the merge of two updates needs no initialization
                // check.
                update_ = subBuilder.buildPartial();
              }

              break;
            }
            case 34: {
              // Tag 34 is field 4, length-delimited: host_share.
              ByteString s = input.readBytes();

              hostShare_ = s;
              break;
            }
            case 42: {
              // Tag 42 is field 5, length-delimited: logo_url.
              ByteString s = input.readBytes();

              logoUrl_ = s;
              break;
            }
            // Tag 50 is field 6, length-delimited: one PIndustry per occurrence, appended in input
            // order.
            case 50: {
              // The first entry swaps the immutable default list for a new ArrayList and sets the
              // bit, so later entries go into that same list.
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                industry_ = new java.util.ArrayList<PIndustry>();
                mutable_bitField0_ |= 0x00000020;
              }
              industry_.add(
                  input.readMessage(PIndustry.PARSER, extensionRegistry));
              break;
            }
            case 58: {
              // Tag 58 is field 7, length-delimited: host_res.
              ByteString s = input.readBytes();

              hostRes_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list as unmodifiable whether parsing finished or failed, so even a partial
        // message attached to an exception hands out a list that cannot be changed. When no entry
        // was read, the bit is clear and industry_ stays the immutable empty list.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          industry_ = java.util.Collections.unmodifiableList(industry_);
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PPreset_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PPreset_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              cn.draremex.wsy.probuf.LoginProtos.PPreset.class, cn.draremex.wsy.probuf.LoginProtos.PPreset.Builder.class);
    }

    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>optional int32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }

    public static final int HOST_FIELD_NUMBER = 2;
    private volatile Object host_;
    /**
     * <code>optional string host = 2;</code>
     */
    public String getHost() {
      Object ref = host_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          host_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string host = 2;</code>
     */
    public ByteString getHostBytes() {
      Object ref = host_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        host_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int UPDATE_FIELD_NUMBER = 3;
    /**
     * Null means absent. hasUpdate reports that, while getUpdate substitutes the PNewUpdate
     * default instance so that callers never receive null.
     */
    private PNewUpdate update_;
    /**
     * <code>optional .common.PNewUpdate update = 3;</code>
     */
    public boolean hasUpdate() {
      // Presence is tracked by reference, so an update that was set but is empty still counts as
      // present.
      return update_ != null;
    }
    /**
     * <code>optional .common.PNewUpdate update = 3;</code>
     */
    public PNewUpdate getUpdate() {
      return update_ == null ? PNewUpdate.getDefaultInstance() : update_;
    }
    /**
     * <code>optional .common.PNewUpdate update = 3;</code>
     */
    public PNewUpdateOrBuilder getUpdateOrBuilder() {
      // On the message the nested value is already built, so this returns the same object as
      // getUpdate.
      return getUpdate();
    }

    public static final int HOST_SHARE_FIELD_NUMBER = 4;
    private volatile Object hostShare_;
    /**
     * <code>optional string host_share = 4;</code>
     */
    public String getHostShare() {
      Object ref = hostShare_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hostShare_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string host_share = 4;</code>
     */
    public ByteString getHostShareBytes() {
      Object ref = hostShare_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        hostShare_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int LOGO_URL_FIELD_NUMBER = 5;
    private volatile Object logoUrl_;
    /**
     * <code>optional string logo_url = 5;</code>
     */
    public String getLogoUrl() {
      Object ref = logoUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          logoUrl_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string logo_url = 5;</code>
     */
    public ByteString getLogoUrlBytes() {
      Object ref = logoUrl_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        logoUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int INDUSTRY_FIELD_NUMBER = 6;
    /**
     * Either the immutable empty list or an unmodifiable wrapper made by parsing or by
     * buildPartial. The getters return it directly, and callers cannot change the message's
     * entries through it.
     */
    private List<PIndustry> industry_;
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    public List<PIndustry> getIndustryList() {
      return industry_;
    }
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    public List<? extends PIndustryOrBuilder>
        getIndustryOrBuilderList() {
      return industry_;
    }
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    public int getIndustryCount() {
      // The count of entries read or built, 0 for the default list.
      return industry_.size();
    }
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    public PIndustry getIndustry(int index) {
      // Throws IndexOutOfBoundsException for any index outside 0 to getIndustryCount() - 1, as the
      // underlying list does.
      return industry_.get(index);
    }
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    public PIndustryOrBuilder getIndustryOrBuilder(
        int index) {
      return industry_.get(index);
    }

    public static final int HOST_RES_FIELD_NUMBER = 7;
    private volatile Object hostRes_;
    /**
     * <code>optional string host_res = 7;</code>
     */
    public String getHostRes() {
      Object ref = hostRes_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hostRes_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string host_res = 7;</code>
     */
    public ByteString getHostResBytes() {
      Object ref = hostRes_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        hostRes_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * No field here is required, including inside the nested types, so the first call stores 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Each industry entry is written as its own field-6 record, one after another, which is how
     * the parser rebuilds the list in the same order.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (type_ != 0) {
        output.writeInt32(1, type_);
      }
      if (!getHostBytes().isEmpty()) {
        output.writeBytes(2, getHostBytes());
      }
      // Presence decides, not content: an update that is set but empty still writes field 3 with
      // length 0, 2 bytes in all.
      if (update_ != null) {
        output.writeMessage(3, getUpdate());
      }
      if (!getHostShareBytes().isEmpty()) {
        output.writeBytes(4, getHostShareBytes());
      }
      if (!getLogoUrlBytes().isEmpty()) {
        output.writeBytes(5, getLogoUrlBytes());
      }
      for (int i = 0; i < industry_.size(); i++) {
        output.writeMessage(6, industry_.get(i));
      }
      if (!getHostResBytes().isEmpty()) {
        output.writeBytes(7, getHostResBytes());
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: type 1 costs 2 bytes, and two industry entries whose own sizes are 6 cost 8 each
      // (tag, length byte and 6 bytes), 18 in all. computeMessageSize asks each entry for its own
      // cached getSerializedSize.
      size = 0;
      if (type_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, type_);
      }
      if (!getHostBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(2, getHostBytes());
      }
      if (update_ != null) {
        size += CodedOutputStream
          .computeMessageSize(3, getUpdate());
      }
      if (!getHostShareBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(4, getHostShareBytes());
      }
      if (!getLogoUrlBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(5, getLogoUrlBytes());
      }
      for (int i = 0; i < industry_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, industry_.get(i));
      }
      if (!getHostResBytes().isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(7, getHostResBytes());
      }
      // Caching is valid because the message's fields do not change after it is built or parsed.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PPreset parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Returns an empty Builder, because toBuilder on the default instance skips the merge.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cn.draremex.wsy.probuf.LoginProtos.PPreset prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * A non-default instance is merged into a new Builder. Its unmodifiable list is adopted
     * without copying until the builder first changes it.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code common.PPreset}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        cn.draremex.wsy.probuf.LoginProtos.PPresetOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PPreset_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PPreset_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                cn.draremex.wsy.probuf.LoginProtos.PPreset.class, cn.draremex.wsy.probuf.LoginProtos.PPreset.Builder.class);
      }

      // Construct using cn.draremex.wsy.probuf.LoginProtos.PPreset.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag is set, the list is moved into a RepeatedFieldBuilder straight
        // away rather than on the first getIndustryBuilder call.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getIndustryFieldBuilder();
        }
      }
      public Builder clear() {
        super.clear();
        type_ = 0;

        host_ = "";

        // Both branches drop the value; the second also discards the SingleFieldBuilder, so
        // hasUpdate returns false again.
        if (updateBuilder_ == null) {
          update_ = null;
        } else {
          update_ = null;
          updateBuilder_ = null;
        }
        hostShare_ = "";

        logoUrl_ = "";

        // Without a field builder, the list goes back to the shared empty list and the ownership
        // bit is cleared, so the next add copies into a new ArrayList.
        if (industryBuilder_ == null) {
          industry_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
        } else {
          // With a field builder, its entries are removed in place instead.
          industryBuilder_.clear();
        }
        hostRes_ = "";

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PPreset_descriptor;
      }

      public cn.draremex.wsy.probuf.LoginProtos.PPreset getDefaultInstanceForType() {
        return cn.draremex.wsy.probuf.LoginProtos.PPreset.getDefaultInstance();
      }

      public cn.draremex.wsy.probuf.LoginProtos.PPreset build() {
        cn.draremex.wsy.probuf.LoginProtos.PPreset result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Hands each field to the new message. The list needs extra steps so that the builder and
       * the message never share a list that can still be changed.
       */
      public cn.draremex.wsy.probuf.LoginProtos.PPreset buildPartial() {
        cn.draremex.wsy.probuf.LoginProtos.PPreset result = new cn.draremex.wsy.probuf.LoginProtos.PPreset(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        result.type_ = type_;
        result.host_ = host_;
        // With a SingleFieldBuilder in use, its build produces the nested message from whatever
        // the child builder currently holds.
        if (updateBuilder_ == null) {
          result.update_ = update_;
        } else {
          result.update_ = updateBuilder_.build();
        }
        result.hostShare_ = hostShare_;
        result.logoUrl_ = logoUrl_;
        if (industryBuilder_ == null) {
          // If the builder owns a changeable list, it is wrapped as unmodifiable and the bit is
          // cleared before the list is shared. The message and the builder then see the same list,
          // and any later add on this builder copies it first through ensureIndustryIsMutable,
          // leaving the built message unchanged.
          if (((bitField0_ & 0x00000020) == 0x00000020)) {
            industry_ = java.util.Collections.unmodifiableList(industry_);
            bitField0_ = (bitField0_ & ~0x00000020);
          }
          result.industry_ = industry_;
        } else {
          result.industry_ = industryBuilder_.build();
        }
        result.hostRes_ = hostRes_;
        // The message's own bitField0_ is set to 0; no bits are carried over from the builder.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof cn.draremex.wsy.probuf.LoginProtos.PPreset) {
          return mergeFrom((cn.draremex.wsy.probuf.LoginProtos.PPreset)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Scalars and strings follow proto3 merge rules and skip 0 and empty values. The nested
       * update is merged field by field instead of being replaced, and industry entries are
       * appended after the existing ones.
       */
      public Builder mergeFrom(cn.draremex.wsy.probuf.LoginProtos.PPreset other) {
        if (other == cn.draremex.wsy.probuf.LoginProtos.PPreset.getDefaultInstance()) return this;
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (!other.getHost().isEmpty()) {
          host_ = other.host_;
          onChanged();
        }
        // mergeUpdate combines the two updates, so merging url "b" into a builder holding version
        // "a" leaves both set.
        if (other.hasUpdate()) {
          mergeUpdate(other.getUpdate());
        }
        if (!other.getHostShare().isEmpty()) {
          hostShare_ = other.hostShare_;
          onChanged();
        }
        if (!other.getLogoUrl().isEmpty()) {
          logoUrl_ = other.logoUrl_;
          onChanged();
        }
        if (industryBuilder_ == null) {
          if (!other.industry_.isEmpty()) {
            // An empty builder list adopts other's list reference, and clearing the bit records
            // that the list is not owned, so a later write copies it. Example: builder [] merged
            // with [B, C] shares that list, while builder [A] merged with [B, C] copies into a new
            // ArrayList and becomes [A, B, C].
            if (industry_.isEmpty()) {
              industry_ = other.industry_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureIndustryIsMutable();
              industry_.addAll(other.industry_);
            }
            onChanged();
          }
        } else {
          if (!other.industry_.isEmpty()) {
            // An empty field builder is thrown away and replaced by other's list in the same way,
            // without copying. It is created again only when the library flag forces field
            // builders.
            if (industryBuilder_.isEmpty()) {
              industryBuilder_.dispose();
              industryBuilder_ = null;
              industry_ = other.industry_;
              bitField0_ = (bitField0_ & ~0x00000020);
              industryBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getIndustryFieldBuilder() : null;
            } else {
              // A field builder that already holds entries appends other's entries after them.
              industryBuilder_.addAllMessages(other.industry_);
            }
          }
        }
        if (!other.getHostRes().isEmpty()) {
          hostRes_ = other.hostRes_;
          onChanged();
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges a partly parsed PPreset even when parsing fails, so the host, update and industry
       * entries read before the error are kept.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        cn.draremex.wsy.probuf.LoginProtos.PPreset parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (cn.draremex.wsy.probuf.LoginProtos.PPreset) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * When bit 0x00000020 is set, industry_ is an ArrayList this builder created and may change
       * in place. When it is clear, the list may be shared and must be copied before any write.
       */
      private int bitField0_;

      private int type_ ;
      /**
       * <code>optional int32 type = 1;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>optional int32 type = 1;</code>
       */
      public Builder setType(int value) {
        
        // Zero is a valid argument; writeTo then leaves out field 1.
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 type = 1;</code>
       */
      public Builder clearType() {
        
        type_ = 0;
        onChanged();
        return this;
      }

      private Object host_ = "";
      /**
       * <code>optional string host = 2;</code>
       */
      public String getHost() {
        Object ref = host_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            host_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string host = 2;</code>
       */
      public ByteString getHostBytes() {
        Object ref = host_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          host_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string host = 2;</code>
       */
      public Builder setHost(
          String value) {
        // Rejects null for the same reason as the other string setters: the getters would fail on
        // a null field.
        if (value == null) {
    throw new NullPointerException();
  }
  
        host_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string host = 2;</code>
       */
      public Builder clearHost() {
        
        // Resets host to the default instance's empty string.
        host_ = getDefaultInstance().getHost();
        onChanged();
        return this;
      }
      /**
       * <code>optional string host = 2;</code>
       */
      public Builder setHostBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        
        host_ = value;
        onChanged();
        return this;
      }

      /**
       * At most one of update_ and updateBuilder_ holds the value. Once getUpdateFieldBuilder
       * creates the SingleFieldBuilder, it takes the current value and update_ is set to null.
       */
      private PNewUpdate update_ = null;
      private SingleFieldBuilder<
          PNewUpdate, PNewUpdate.Builder, PNewUpdateOrBuilder> updateBuilder_;
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public boolean hasUpdate() {
        // Returns true as soon as a field builder exists, even if nothing has been set through it,
        // for example right after getUpdateBuilder.
        return updateBuilder_ != null || update_ != null;
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public PNewUpdate getUpdate() {
        if (updateBuilder_ == null) {
          return update_ == null ? PNewUpdate.getDefaultInstance() : update_;
        } else {
          // getMessage builds the nested value from the child builder's current state.
          return updateBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public Builder setUpdate(PNewUpdate value) {
        // The direct path rejects null before storing it and calls onChanged; the field builder
        // path hands the value to the SingleFieldBuilder.
        if (updateBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          update_ = value;
          onChanged();
        } else {
          updateBuilder_.setMessage(value);
        }

        return this;
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public Builder setUpdate(
          PNewUpdate.Builder builderForValue) {
        // The given builder is built at once, so later changes to it do not reach this field.
        if (updateBuilder_ == null) {
          update_ = builderForValue.build();
          onChanged();
        } else {
          updateBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public Builder mergeUpdate(PNewUpdate value) {
        // With an existing value, the two are merged through a temporary PNewUpdate builder under
        // proto3 rules. With none, value is taken as it is. Example: existing version "a" merged
        // with url "b" and an empty version gives version "a" with url "b".
        if (updateBuilder_ == null) {
          if (update_ != null) {
            update_ =
              PNewUpdate.newBuilder(update_).mergeFrom(value).buildPartial();
          } else {
            update_ = value;
          }
          onChanged();
        } else {
          updateBuilder_.mergeFrom(value);
        }

        return this;
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public Builder clearUpdate() {
        // Dropping updateBuilder_ cuts off any child builder handed out earlier, so edits made
        // through it no longer reach this field.
        if (updateBuilder_ == null) {
          update_ = null;
          onChanged();
        } else {
          update_ = null;
          updateBuilder_ = null;
        }

        return this;
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public PNewUpdate.Builder getUpdateBuilder() {

        // Marks the builder as changed and creates the field builder if needed. From here on
        // hasUpdate is true and the built message includes an update, empty if nothing is set on
        // it.
        onChanged();
        return getUpdateFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      public PNewUpdateOrBuilder getUpdateOrBuilder() {
        // Returns the live child builder when one exists, so reads reflect edits that have not
        // been built yet.
        if (updateBuilder_ != null) {
          return updateBuilder_.getMessageOrBuilder();
        } else {
          return update_ == null ?
              PNewUpdate.getDefaultInstance() : update_;
        }
      }
      /**
       * <code>optional .common.PNewUpdate update = 3;</code>
       */
      private SingleFieldBuilder<
          PNewUpdate, PNewUpdate.Builder, PNewUpdateOrBuilder>
          getUpdateFieldBuilder() {
        // Created lazily with the current value, this builder's parent link and its clean state.
        // After that update_ is set to null, so the SingleFieldBuilder is the only place the value
        // lives.
        if (updateBuilder_ == null) {
          updateBuilder_ = new SingleFieldBuilder<
              PNewUpdate, PNewUpdate.Builder, PNewUpdateOrBuilder>(
                  getUpdate(),
                  getParentForChildren(),
                  isClean());
          update_ = null;
        }
        return updateBuilder_;
      }

      private Object hostShare_ = "";
      /**
       * <code>optional string host_share = 4;</code>
       */
      public String getHostShare() {
        Object ref = hostShare_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            hostShare_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string host_share = 4;</code>
       */
      public ByteString getHostShareBytes() {
        Object ref = hostShare_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          hostShare_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string host_share = 4;</code>
       */
      public Builder setHostShare(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        hostShare_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string host_share = 4;</code>
       */
      public Builder clearHostShare() {
        
        // Resets host_share to the empty string from the default instance.
        hostShare_ = getDefaultInstance().getHostShare();
        onChanged();
        return this;
      }
      /**
       * <code>optional string host_share = 4;</code>
       */
      public Builder setHostShareBytes(
          ByteString value) {
        // Stores the bytes without a UTF-8 check; getHostShare decodes them later.
        if (value == null) {
    throw new NullPointerException();
  }
        
        hostShare_ = value;
        onChanged();
        return this;
      }

      private Object logoUrl_ = "";
      /**
       * <code>optional string logo_url = 5;</code>
       */
      public String getLogoUrl() {
        Object ref = logoUrl_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            logoUrl_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string logo_url = 5;</code>
       */
      public ByteString getLogoUrlBytes() {
        Object ref = logoUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          logoUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string logo_url = 5;</code>
       */
      public Builder setLogoUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        logoUrl_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string logo_url = 5;</code>
       */
      public Builder clearLogoUrl() {
        
        // Resets logo_url to the empty string from the default instance.
        logoUrl_ = getDefaultInstance().getLogoUrl();
        onChanged();
        return this;
      }
      /**
       * <code>optional string logo_url = 5;</code>
       */
      public Builder setLogoUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
        
        logoUrl_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list. The 0x00000020 bit in bitField0_ says whether
       * it has been replaced with an ArrayList this builder owns.
       */
      private List<PIndustry> industry_ =
        java.util.Collections.emptyList();
      /**
       * Every direct list mutator calls this first. A list the builder does not own, whether the
       * empty default or one shared with a message, is copied into a new ArrayList and the bit is
       * set.
       */
      private void ensureIndustryIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          industry_ = new java.util.ArrayList<PIndustry>(industry_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Once created, this RepeatedFieldBuilder holds the list and industry_ is null, so every
       * accessor below checks which of the two is in use.
       */
      private RepeatedFieldBuilder<
          PIndustry, PIndustry.Builder, PIndustryOrBuilder> industryBuilder_;

      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public List<PIndustry> getIndustryList() {
        // Returns a read-only view; changes go through the set, add and remove methods instead.
        if (industryBuilder_ == null) {
          return java.util.Collections.unmodifiableList(industry_);
        } else {
          return industryBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public int getIndustryCount() {
        // Counts from whichever store is in use, the plain list or the field builder.
        if (industryBuilder_ == null) {
          return industry_.size();
        } else {
          return industryBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public PIndustry getIndustry(int index) {
        if (industryBuilder_ == null) {
          return industry_.get(index);
        } else {
          return industryBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder setIndustry(
          int index, PIndustry value) {
        // Replaces the entry at index, which must already exist; the list throws
        // IndexOutOfBoundsException otherwise. A null value is rejected before the list is
        // touched.
        if (industryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureIndustryIsMutable();
          industry_.set(index, value);
          onChanged();
        } else {
          industryBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder setIndustry(
          int index, PIndustry.Builder builderForValue) {
        // The builder argument is built immediately, so its state at this call is what gets
        // stored.
        if (industryBuilder_ == null) {
          ensureIndustryIsMutable();
          industry_.set(index, builderForValue.build());
          onChanged();
        } else {
          industryBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder addIndustry(PIndustry value) {
        // Appends after ensureIndustryIsMutable, so a list shared with a built message is copied
        // first and that message keeps its old entries.
        if (industryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureIndustryIsMutable();
          industry_.add(value);
          onChanged();
        } else {
          industryBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder addIndustry(
          int index, PIndustry value) {
        // Inserts at index and shifts later entries up; an index equal to the count appends.
        if (industryBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureIndustryIsMutable();
          industry_.add(index, value);
          onChanged();
        } else {
          industryBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder addIndustry(
          PIndustry.Builder builderForValue) {
        // Builds the given builder now and appends the result, so later edits to that builder are
        // not seen here.
        if (industryBuilder_ == null) {
          ensureIndustryIsMutable();
          industry_.add(builderForValue.build());
          onChanged();
        } else {
          industryBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder addIndustry(
          int index, PIndustry.Builder builderForValue) {
        if (industryBuilder_ == null) {
          ensureIndustryIsMutable();
          industry_.add(index, builderForValue.build());
          onChanged();
        } else {
          industryBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder addAllIndustry(
          Iterable<? extends PIndustry> values) {
        // Adds every element of values, in iteration order, to the owned list after any needed
        // copy.
        if (industryBuilder_ == null) {
          ensureIndustryIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, industry_);
          onChanged();
        } else {
          industryBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder clearIndustry() {
        // Switches back to the shared empty list instead of clearing in place, so a list already
        // shared with a built message is left untouched.
        if (industryBuilder_ == null) {
          industry_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          industryBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public Builder removeIndustry(int index) {
        // Copies the list first if needed, then removes the entry and shifts later entries down by
        // one.
        if (industryBuilder_ == null) {
          ensureIndustryIsMutable();
          industry_.remove(index);
          onChanged();
        } else {
          industryBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public PIndustry.Builder getIndustryBuilder(
          int index) {
        // Switches the field over to the RepeatedFieldBuilder for good. The returned child builder
        // edits the entry at index in place, and its changes show up in the next build.
        return getIndustryFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public PIndustryOrBuilder getIndustryOrBuilder(
          int index) {
        // Without a field builder, the stored PIndustry itself serves as the read-only view.
        if (industryBuilder_ == null) {
          return industry_.get(index);  } else {
          return industryBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public List<? extends PIndustryOrBuilder>
           getIndustryOrBuilderList() {
        // With a field builder, the view may include child builders whose changes have not been
        // built yet.
        if (industryBuilder_ != null) {
          return industryBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(industry_);
        }
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public PIndustry.Builder addIndustryBuilder() {
        // Appends a new entry that starts from the PIndustry default instance and returns its
        // builder for filling in.
        return getIndustryFieldBuilder().addBuilder(
            PIndustry.getDefaultInstance());
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public PIndustry.Builder addIndustryBuilder(
          int index) {
        // Same as above, but inserts at index, shifting later entries up.
        return getIndustryFieldBuilder().addBuilder(
            index, PIndustry.getDefaultInstance());
      }
      /**
       * <code>repeated .common.PIndustry industry = 6;</code>
       */
      public List<PIndustry.Builder>
           getIndustryBuilderList() {
        // Forces the field builder into use and returns one child builder per entry.
        return getIndustryFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          PIndustry, PIndustry.Builder, PIndustryOrBuilder>
          getIndustryFieldBuilder() {
        // Hands the current list and its ownership bit to the new RepeatedFieldBuilder, so it
        // knows whether it may change the list in place or must copy it first. After that
        // industry_ is set to null.
        if (industryBuilder_ == null) {
          industryBuilder_ = new RepeatedFieldBuilder<
              PIndustry, PIndustry.Builder, PIndustryOrBuilder>(
                  industry_,
                  ((bitField0_ & 0x00000020) == 0x00000020),
                  getParentForChildren(),
                  isClean());
          industry_ = null;
        }
        return industryBuilder_;
      }

      private Object hostRes_ = "";
      /**
       * <code>optional string host_res = 7;</code>
       */
      public String getHostRes() {
        Object ref = hostRes_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            hostRes_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string host_res = 7;</code>
       */
      public ByteString getHostResBytes() {
        Object ref = hostRes_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          hostRes_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string host_res = 7;</code>
       */
      public Builder setHostRes(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        hostRes_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string host_res = 7;</code>
       */
      public Builder clearHostRes() {
        
        // Resets host_res to the default instance's empty string.
        hostRes_ = getDefaultInstance().getHostRes();
        onChanged();
        return this;
      }
      /**
       * <code>optional string host_res = 7;</code>
       */
      public Builder setHostResBytes(
          ByteString value) {
        // Stores the bytes without a UTF-8 check; getHostRes decodes them lazily.
        if (value == null) {
    throw new NullPointerException();
  }
        
        hostRes_ = value;
        onChanged();
        return this;
      }
      /**
       * Ignores the given set, matching the message's getUnknownFields, which is always empty.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The all-default instance: no update, an empty industry list and empty strings.
     */
    private static final cn.draremex.wsy.probuf.LoginProtos.PPreset DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new cn.draremex.wsy.probuf.LoginProtos.PPreset();
    }

    public static cn.draremex.wsy.probuf.LoginProtos.PPreset getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Each parse builds a new PPreset through the stream constructor, which in turn uses the
     * nested types' parsers.
     */
    public static final Parser<PPreset>
        PARSER = new AbstractParser<PPreset>() {
      public PPreset parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          return new PPreset(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PPreset> getParserForType() {
      return PARSER;
    }

    public cn.draremex.wsy.probuf.LoginProtos.PPreset getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view shared by PPreset and its Builder; on the Builder the industry and update
   * readers may return live child builders.
   */
  public interface PPresetOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional int32 type = 1;</code>
     */
    int getType();

    /**
     * <code>optional string host = 2;</code>
     */
    String getHost();
    /**
     * <code>optional string host = 2;</code>
     */
    ByteString
        getHostBytes();

    /**
     * <code>optional .common.PNewUpdate update = 3;</code>
     */
    boolean hasUpdate();
    /**
     * <code>optional .common.PNewUpdate update = 3;</code>
     */
    PNewUpdate getUpdate();
    /**
     * <code>optional .common.PNewUpdate update = 3;</code>
     */
    PNewUpdateOrBuilder getUpdateOrBuilder();

    /**
     * <code>optional string host_share = 4;</code>
     */
    String getHostShare();
    /**
     * <code>optional string host_share = 4;</code>
     */
    ByteString
        getHostShareBytes();

    /**
     * <code>optional string logo_url = 5;</code>
     */
    String getLogoUrl();
    /**
     * <code>optional string logo_url = 5;</code>
     */
    ByteString
        getLogoUrlBytes();

    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    List<PIndustry> 
        getIndustryList();
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    PIndustry getIndustry(int index);
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    int getIndustryCount();
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    List<? extends PIndustryOrBuilder> 
        getIndustryOrBuilderList();
    /**
     * <code>repeated .common.PIndustry industry = 6;</code>
     */
    PIndustryOrBuilder getIndustryOrBuilder(
        int index);

    /**
     * <code>optional string host_res = 7;</code>
     */
    String getHostRes();
    /**
     * <code>optional string host_res = 7;</code>
     */
    ByteString
        getHostResBytes();
  }
  /**
   * Protobuf type {@code common.PLogin}
   */
  public static final class PLogin extends
      GeneratedMessage implements
      PLoginOrBuilder {

    /**
     * Only buildPartial calls this, then copies the three numeric fields across.
     */
    private PLogin(GeneratedMessage.Builder builder) {
      super(builder);

    }

    /**
     * All three numeric fields start at 0; expireTime_ is a long, so its default is 0L.
     */
    private PLogin() {
      type_ = 0;
      uid_ = 0;
      expireTime_ = 0L;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }

    private PLogin(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from zeros, so any field missing from the input reads as 0.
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

              // Tag 8 is field 1 with the varint wire type: type, as int32.
              type_ = input.readInt32();
              break;
            }
            // Tag 16 is field 2 with the varint wire type ((2 << 3) | 0): uid.
            case 16: {

              uid_ = input.readInt32();
              break;
            }
            // Tag 24 is field 3 with the varint wire type, read as int64 into expireTime_, which
            // holds values beyond the int range.
            case 24: {

              expireTime_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly read message is attached, so Builder.mergeFrom can keep the values read
        // before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PLogin_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PLogin_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              cn.draremex.wsy.probuf.LoginProtos.PLogin.class, cn.draremex.wsy.probuf.LoginProtos.PLogin.Builder.class);
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    /**
     * <code>optional int32 type = 1;</code>
     */
    public int getType() {
      return type_;
    }

    public static final int UID_FIELD_NUMBER = 2;
    private int uid_;
    /**
     * <code>optional int32 uid = 2;</code>
     */
    public int getUid() {
      return uid_;
    }

    public static final int EXPIRETIME_FIELD_NUMBER = 3;
    /**
     * A 64-bit field, written and sized with the int64 variants below.
     */
    private long expireTime_;
    /**
     * <code>optional int64 expireTime = 3;</code>
     */
    public long getExpireTime() {
      return expireTime_;
    }

    /**
     * No field here is required, so the first call caches 1.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only non-zero values, so a message with all three fields at 0 serializes to zero
     * bytes and parses back equal to the default.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (type_ != 0) {
        output.writeInt32(1, type_);
      }
      if (uid_ != 0) {
        output.writeInt32(2, uid_);
      }
      if (expireTime_ != 0L) {
        output.writeInt64(3, expireTime_);
      }
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: type 1, uid 1000 and expireTime 300 need 2, 3 and 3 bytes (one tag byte each plus
      // varints of 1, 2 and 2 bytes), 8 in all.
      size = 0;
      if (type_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, type_);
      }
      if (uid_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, uid_);
      }
      if (expireTime_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(3, expireTime_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static cn.draremex.wsy.probuf.LoginProtos.PLogin parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(cn.draremex.wsy.probuf.LoginProtos.PLogin prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * Only a non-default instance goes through mergeFrom, which copies its non-zero fields.
     */
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code common.PLogin}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        cn.draremex.wsy.probuf.LoginProtos.PLoginOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PLogin_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PLogin_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                cn.draremex.wsy.probuf.LoginProtos.PLogin.class, cn.draremex.wsy.probuf.LoginProtos.PLogin.Builder.class);
      }

      // Construct using cn.draremex.wsy.probuf.LoginProtos.PLogin.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Sets all three fields back to zero after the superclass has cleared its own state.
       */
      public Builder clear() {
        super.clear();
        type_ = 0;

        uid_ = 0;

        expireTime_ = 0L;

        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return cn.draremex.wsy.probuf.LoginProtos.internal_static_common_PLogin_descriptor;
      }

      public cn.draremex.wsy.probuf.LoginProtos.PLogin getDefaultInstanceForType() {
        return cn.draremex.wsy.probuf.LoginProtos.PLogin.getDefaultInstance();
      }

      public cn.draremex.wsy.probuf.LoginProtos.PLogin build() {
        cn.draremex.wsy.probuf.LoginProtos.PLogin result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies the three primitives by value, so later setter calls on this Builder do not reach
       * the built message.
       */
      public cn.draremex.wsy.probuf.LoginProtos.PLogin buildPartial() {
        cn.draremex.wsy.probuf.LoginProtos.PLogin result = new cn.draremex.wsy.probuf.LoginProtos.PLogin(this);
        result.type_ = type_;
        result.uid_ = uid_;
        result.expireTime_ = expireTime_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof cn.draremex.wsy.probuf.LoginProtos.PLogin) {
          return mergeFrom((cn.draremex.wsy.probuf.LoginProtos.PLogin)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Each non-zero value in other overwrites through its setter, which also calls onChanged.
       * Zeros are skipped, so a merge cannot set uid back to 0; clearUid does that.
       */
      public Builder mergeFrom(cn.draremex.wsy.probuf.LoginProtos.PLogin other) {
        if (other == cn.draremex.wsy.probuf.LoginProtos.PLogin.getDefaultInstance()) return this;
        if (other.getType() != 0) {
          setType(other.getType());
        }
        if (other.getUid() != 0) {
          setUid(other.getUid());
        }
        if (other.getExpireTime() != 0L) {
          setExpireTime(other.getExpireTime());
        }
        onChanged();
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges the partly parsed message before rethrowing, so a uid read before the failure still
       * reaches this builder.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        cn.draremex.wsy.probuf.LoginProtos.PLogin parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (cn.draremex.wsy.probuf.LoginProtos.PLogin) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int type_ ;
      /**
       * <code>optional int32 type = 1;</code>
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>optional int32 type = 1;</code>
       */
      public Builder setType(int value) {
        
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 type = 1;</code>
       */
      public Builder clearType() {
        
        type_ = 0;
        onChanged();
        return this;
      }

      private int uid_ ;
      /**
       * <code>optional int32 uid = 2;</code>
       */
      public int getUid() {
        return uid_;
      }
      /**
       * <code>optional int32 uid = 2;</code>
       */
      public Builder setUid(int value) {
        
        // Any int is accepted, including negative values, which cost 11 bytes on the wire
        // including the tag.
        uid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 uid = 2;</code>
       */
      public Builder clearUid() {
        
        uid_ = 0;
        onChanged();
        return this;
      }

      private long expireTime_ ;
      /**
       * <code>optional int64 expireTime = 3;</code>
       */
      public long getExpireTime() {
        return expireTime_;
      }
      /**
       * <code>optional int64 expireTime = 3;</code>
       */
      public Builder setExpireTime(long value) {
        
        // Stores the long as given; zero makes writeTo leave out field 3.
        expireTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 expireTime = 3;</code>
       */
      public Builder clearExpireTime() {
        
        expireTime_ = 0L;
        onChanged();
        return this;
      }
      /**
       * Ignores the given set and returns this, in line with the message dropping unknown fields.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * All-zero instance built once; newBuilder starts from it.
     */
    private static final cn.draremex.wsy.probuf.LoginProtos.PLogin DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new cn.draremex.wsy.probuf.LoginProtos.PLogin();
    }

    public static cn.draremex.wsy.probuf.LoginProtos.PLogin getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parses into a new PLogin through the stream constructor.
     */
    public static final Parser<PLogin>
        PARSER = new AbstractParser<PLogin>() {
      public PLogin parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
          return new PLogin(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PLogin> getParserForType() {
      return PARSER;
    }

    public cn.draremex.wsy.probuf.LoginProtos.PLogin getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }
  /**
   * Read-only view shared by PLogin and its Builder.
   */
  public interface PLoginOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional int32 type = 1;</code>
     */
    int getType();

    /**
     * <code>optional int32 uid = 2;</code>
     */
    int getUid();

    /**
     * <code>optional int64 expireTime = 3;</code>
     */
    long getExpireTime();
  }

  /**
   * These descriptor and accessor-table fields are filled once by the static initializer below.
   * Each nested type's getDescriptor and internalGetFieldAccessorTable read them.
   */
  private static Descriptors.Descriptor
    internal_static_common_PIndustry_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_common_PIndustry_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_common_PNewUpdate_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_common_PNewUpdate_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_common_PPreset_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_common_PPreset_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_common_PLogin_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable internal_static_common_PLogin_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static initializer.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static  Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized descriptor of the source definition, built as one string by concatenation and
    // handed to the library. It must stay byte for byte as it is, because the message types and
    // fields looked up below are read from it.
    String[] descriptorData = {
      "\n\013login.proto\022\006common\"%\n\tPIndustry\022\n\n\002i" +
      "d\030\001 \001(\005\022\014\n\004name\030\002 \001(\t\"*\n\nPNewUpdate\022\017\n\007" +
      "version\030\001 \001(\t\022\013\n\003url\030\002 \001(\t\"\246\001\n\007PPreset\022" +
      "\014\n\004type\030\001 \001(\005\022\014\n\004host\030\002 \001(\t\022\"\n\006update\030\003 " +
      "\001(\0132\022.common.PNewUpdate\022\022\n\nhost_share\030\004 " +
      "\001(\t\022\020\n\010logo_url\030\005 \001(\t\022#\n\010industry\030\006 \003(\0132" +
      "\021.common.PIndustry\022\020\n\010host_res\030\007 \001(\t\"7\n\006" +
      "PLogin\022\014\n\004type\030\001 \001(\005\022\013\n\003uid\030\002 \001(\005\022\022\n\nexp" +
      "ireTime\030\003 \001(\003B%\n\026cn.draremex.wsy.probufB" +
      "\013LoginProtosb\006proto3"
    };
    // Stores the built file descriptor once the descriptor data has been parsed
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        // Returning null tells the library there are no extensions to register.
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // Passes an empty dependency array, so this descriptor relies on no other file. The call runs
    // the assigner, which must have set descriptor before getDescriptor() is used on the lines
    // below.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are fetched by position, so each index must match the order of the types in
    // the descriptor data.
    internal_static_common_PIndustry_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array lists the accessor suffixes in field order. FieldAccessorTable resolves
    // methods such as getId and setName from these names, and binding them to the classes waits
    // until ensureFieldAccessorsInitialized is first called.
    internal_static_common_PIndustry_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_common_PIndustry_descriptor,
        new String[] { "Id", "Name", });
    // Position 1 supplies the descriptor used by PNewUpdate's getDescriptor and its accessor
    // table.
    internal_static_common_PNewUpdate_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_common_PNewUpdate_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_common_PNewUpdate_descriptor,
        new String[] { "Version", "Url", });
    // Position 2 supplies the descriptor for PPreset, whose table also covers the nested and
    // repeated message fields.
    internal_static_common_PPreset_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Seven names for seven fields. Update resolves to singular message accessors and Industry to
    // repeated ones, including the count and index getters.
    internal_static_common_PPreset_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_common_PPreset_descriptor,
        new String[] { "Type", "Host", "Update", "HostShare", "LogoUrl", "Industry", "HostRes", });
    internal_static_common_PLogin_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Three names for PLogin's three numeric fields, in field-number order.
    internal_static_common_PLogin_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_common_PLogin_descriptor,
        new String[] { "Type", "Uid", "ExpireTime", });
  }

}
