/*
 * Holds a message with one repeated field, a list of TextComposable entries, plus the bytes of any
 * fields it does not recognise. Data enters through the stream constructor, which PARSER calls, or
 * through TypeTableBuilder, whose mergeFrom appends entries and whose buildPartial hands its list
 * to a new TypeTable. Serialised size and the initialised check are memoised in fields that hold
 * -1 until first computed. Lists held by parsed or built messages are unmodifiable, so a builder
 * copies a list before its first append to it.
 */
package gallalia;

import common.Preconditions;
import errors.NotInitializedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import protobuf.ExtensibleMessageView;
import messages.ProtocolException;

public final class TypeTable
        extends kotlin.reflect.jvm.internal.impl.protobuf.h_2
        implements ExtensibleMessageView {
    public static final TypeTable DEFAULT_INSTANCE;
    public static kotlin.reflect.jvm.internal.impl.protobuf.m_2<TypeTable> PARSER;
    public final kotlin.reflect.jvm.internal.impl.protobuf.c_2 unknownFields;
    /**
     * -1 means not yet checked; 1 and 0 cache a true or false answer from f().
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until e() first computes the size; every later call returns this cached value.
     */
    public int memoizedSerializedSize = -1;
    /**
     * Entries of field 1 in the order they were read or merged.
     */
    public List<TextComposable> types;

    static {
        PARSER = new kotlin.reflect.jvm.internal.impl.protobuf.b_2() {
            @Override
            public Object a(kotlin.reflect.jvm.internal.impl.protobuf.d_2 input,
                    kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws ProtocolException {
                return new TypeTable(input, extensionRegistry, null);
            }
        };
        TypeTable defaultInstance = new TypeTable();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance needs an empty list set here, because the no-argument constructor
        // leaves types null.
        defaultInstance.types = Collections.emptyList();
    }

    /**
     * Takes only the builder's unknown-field bytes; buildPartial sets types on the result right
     * after this.
     */
    public TypeTable(kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2 builder, Preconditions unused) {
        super(builder);
        this.unknownFields = builder.a;
    }

    /**
     * mergeFrom adopts the table's list without copying it, so the new builder copies the list
     * only on its first append.
     */
    public static TypeTableBuilder newBuilder(TypeTable table) {
        TypeTableBuilder builder = new TypeTableBuilder();
        builder.mergeFrom(table);
        return builder;
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.protobuf.l_2.a_2 d() {
        return newBuilder(this);
    }

    @Override
    public int e() {
        int cachedSize = this.memoizedSerializedSize;
        if (cachedSize != -1) {
            return cachedSize;
        }
        // Each entry adds the encoded size of one field-1 element. For example, entries sized 7
        // and 9 plus 3 unknown bytes cache 19.
        int size = 0;
        for (int index = 0; index < this.types.size(); ++index) {
            size += kotlin.reflect.jvm.internal.impl.protobuf.e_2.e(1, this.types.get(index));
        }
        int totalSize = size + unknownFields.size();
        this.memoizedSerializedSize = totalSize;
        return totalSize;
    }

    @Override
    public final boolean f() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // Nothing in this message needs checking, so the first call records true and returns it.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void g(kotlin.reflect.jvm.internal.impl.protobuf.e_2 codedOutputStream)
            throws IOException {
        // Sizes are computed and cached before writing. Entries are then written in list order,
        // followed by the unknown-field bytes.
        e();
        for (int index = 0; index < this.types.size(); ++index) {
            codedOutputStream.r(1, this.types.get(index));
        }
        codedOutputStream.u(unknownFields);
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.protobuf.l_2.a_2 h() {
        return new TypeTableBuilder();
    }

    public TypeTableBuilder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Leaves types null, so the caller must set it, as the static block does.
     */
    public TypeTable() {
        this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.c_2.a;
    }

    public TypeTable(kotlin.reflect.jvm.internal.impl.protobuf.d_2 inputStream,
            kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry,
            Preconditions unused) throws ProtocolException {
        // Starts from the shared empty list, so a message with no entries never allocates one.
        this.types = Collections.emptyList();
        kotlin.reflect.jvm.internal.impl.protobuf.c_2.b_2 unknownFieldsOutput =
                kotlin.reflect.jvm.internal.impl.protobuf.c_2.q();
        kotlin.reflect.jvm.internal.impl.protobuf.e_2 codedOutputStream =
                kotlin.reflect.jvm.internal.impl.protobuf.e_2.k(unknownFieldsOutput, 1);
        boolean done = false;
        int mutableBitField = 0;
        try {
            while (!done) {
                int tag = inputStream.o();
                // A tag of 0 marks the end of the input.
                if (tag == 0) {
                    done = true;
                }
                else if (tag == 10) {
                    // Tag 10 is field 1 with the length-delimited wire type. The first such entry
                    // replaces the shared empty list with a fresh ArrayList and sets bit 1 of
                    // mutableBitField.
                    if ((mutableBitField & 1) != 1) {
                        this.types = new ArrayList<>();
                        mutableBitField |= 1;
                    }
                    this.types.add(inputStream.h(TextComposable.PARSER, extensionRegistry));
                }
                else if (!inputStream.r(tag, codedOutputStream)) {
                    // unknown fields are kept in codedOutputStream; a false result ends the message
                    done = true;
                }
            }
        }
        catch (ProtocolException protocolException) {
            // Attaches what was read so far, so mergeFromStream can still merge the partial
            // result.
            protocolException.unfinishedMessage = this;
            throw protocolException;
        }
        catch (IOException ioException) {
            // Other I/O failures are wrapped the same way, keeping only the message text.
            ProtocolException wrappedException = new ProtocolException(ioException.getMessage());
            wrappedException.unfinishedMessage = this;
            throw wrappedException;
        }
        finally {
            // Runs on success and on failure alike, so even a partial message ends up with an
            // unmodifiable list and its unknown bytes captured.
            if ((mutableBitField & 1) == 1) {
                this.types = Collections.unmodifiableList(this.types);
            }
            try {
                codedOutputStream.j();
            }
            catch (IOException ignored) {
                // flushing into the in-memory buffer; failures are ignored
            }
            finally {
                this.unknownFields = unknownFieldsOutput.c();
            }
        }
    }

    /**
     * Bit 1 of bitField0 set means types is the builder's own ArrayList and may be appended to.
     * When the bit is clear, the list may be shared with a message and must be copied before any
     * change.
     */
    public static final class TypeTableBuilder
            extends kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2
            implements ExtensibleMessageView {
        public int bitField0;
        public List<TextComposable> types;

        public TypeTableBuilder() {
            this.types = Collections.emptyList();
        }

        @Override
        public kotlin.reflect.jvm.internal.impl.protobuf.l_2.a_2 K(kotlin.reflect.jvm.internal.impl.protobuf.d_2 inputStream,
                kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws IOException {
            mergeFromStream(inputStream, extensionRegistry);
            return this;
        }

        @Override
        public kotlin.reflect.jvm.internal.impl.protobuf.l_2 a() {
            // Returns the message only if f() reports it initialised; otherwise it throws
            // NotInitializedException.
            TypeTable table = buildPartial();
            if (table.f()) {
                return table;
            }

            throw new NotInitializedException();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Builds a partial message and merges it into a new builder, so the copy starts with
            // the shared list and copies it on its first append.
            TypeTableBuilder copy = new TypeTableBuilder();
            copy.mergeFrom(buildPartial());
            return copy;
        }

        @Override
        public kotlin.reflect.jvm.internal.impl.protobuf.a_2.a_3 j_5(kotlin.reflect.jvm.internal.impl.protobuf.d_2 inputStream,
                kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws IOException {
            mergeFromStream(inputStream, extensionRegistry);
            return this;
        }

        @Override
        public kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2 l_4()
        {
            TypeTableBuilder copy = new TypeTableBuilder();
            copy.mergeFrom(buildPartial());
            return copy;
        }

        @Override
        public kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2 m(kotlin.reflect.jvm.internal.impl.protobuf.h_2 message)
        {
            mergeFrom((TypeTable) message);
            return this;
        }

        public TypeTable buildPartial()
        {
            TypeTable table = new TypeTable(this, null);
            int bits = this.bitField0;
            // Freezes the builder's own list and clears bit 1, so the built message and the
            // builder share the list and the builder's next append copies it first.
            if ((bits & 0x1) == 1)
            {
                this.types = Collections.unmodifiableList(this.types);
                this.bitField0 &= 0xFFFFFFFE;
            }
            table.types = this.types;
            return table;
        }

        public TypeTableBuilder mergeFromStream(kotlin.reflect.jvm.internal.impl.protobuf.d_2 codedInputStream,
                kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistryLite)
                throws IOException
        {
            TypeTable unfinishedTable = null;
            try
            {
                TypeTable parsedTable = (TypeTable) ((kotlin.reflect.jvm.internal.impl.protobuf.b_2) TypeTable.PARSER)
                        .a(codedInputStream, extensionRegistryLite);
                if (parsedTable != null) {
                    mergeFrom(parsedTable);
                }
            }
            catch (ProtocolException protocolException)
            {
                // A partial message from a failed parse is still merged, in the finally block,
                // before the exception propagates.
                unfinishedTable = (TypeTable) protocolException.unfinishedMessage;
                throw protocolException;
            }
            finally
            {
                if (unfinishedTable != null) {
                    mergeFrom(unfinishedTable);
                }
            }
            return this;
        }

        public TypeTableBuilder mergeFrom(TypeTable message)
        {
            // Merging the default instance changes nothing, including unknown fields.
            if (message == TypeTable.DEFAULT_INSTANCE) {
                return this;
            }
            // An empty builder adopts the message's list without copying it and clears bit 1.
            // Otherwise the list is copied once into an ArrayList and then appended to; for
            // example, a builder holding [x] merged with [y, z] gives [x, y, z].
            if (!message.types.isEmpty()) {
                if (this.types.isEmpty())
                {
                    this.types = message.types;
                    this.bitField0 = (0xFFFFFFFE & this.bitField0);
                }
                else
                {
                    if ((0x1 & this.bitField0) != 1)
                    {
                        this.types = new ArrayList(this.types);
                        this.bitField0 |= 0x1;
                    }
                    List currentTypes = this.types;
                    currentTypes.addAll(message.types);
                }
            }
            a = a.d(message.unknownFields);
            return this;
        }
    }
}
