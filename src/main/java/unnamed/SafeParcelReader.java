/*
 * Reads fields of a safe-parcel stream, where each field starts with an int header whose low 16
 * bits are the field id and whose high 16 bits give the payload size, or else an extra int holds
 * it. Callers take the object's end from readObjectEnd, loop over headers, pass each one to the
 * matching reader, and finish with assertFullyRead. Variable-size readers return null for size
 * zero and otherwise jump to start plus size after reading; fixed-size readers demand an exact
 * size. Any mismatch raises ParcelReadException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {

  // The field size sits in the upper 16 bits of the header unless they are all set; then it follows as a separate int
  public static int readSize(Parcel parcel, int size) {

    // Example: header 0x00100002 gives size 16, while header 0xFFFF0002 makes the next int the
    // size.
    if ((size & 0xffff0000) != 0xffff0000) {
      return size >> 16 & 0xffff;
    } else {

      return parcel.readInt();
    }
  }


  public static int readObjectEnd(Parcel parcel) {

    int header = parcel.readInt();
    int objectEnd = readSize(parcel, header);
    int restartPos = parcel.dataPosition();
    // The low 16 bits must equal the object header id 20293; the size is read first, so a wrong
    // header is reported after its size has been consumed.
    if ((0xffff & header) != 20293) {
      String hexString = Integer.toHexString(header);
      throw new ParcelReadException(hexString.length() != 0 ? "Expected object header. Got 0x" + hexString : new String("Expected object header. Got 0x"), parcel);

    }
    objectEnd += restartPos;
    // The size counts from the position after the header: size 40 from position 8 gives end 48,
    // which must not pass dataSize. An end below the start catches a negative or overflowed size.
    if (objectEnd < restartPos || objectEnd > parcel.dataSize()) {

      StringBuilder desc = new StringBuilder(54);
      desc.append("Size read is invalid start=").append(restartPos).append(" end=").append(objectEnd);
      throw new ParcelReadException(desc.toString(), parcel);

    }

    return objectEnd;

  }

  public static void skipUnknownField(Parcel parcel, int header) {
    // Jumps over the payload by its declared size, whatever its contents.
    parcel.setDataPosition(readSize(parcel, header) + parcel.dataPosition());
  }

  /**
   * Despite the parameter's name, the argument is the field header, and its size must be exactly
   * 4.
   */
  public static int readInt(Parcel parcel, int currentPcsition) {
    checkSize(parcel, currentPcsition, 4);
    return parcel.readInt();
  }

  private static void checkSize(Parcel parcel, int size, int expected) {

    // Checked before reading, so a mismatched field throws before any of its payload is read.
    int actual = readSize(parcel, size);
    if (actual != expected) {

      String actualHexStr = String.valueOf(Integer.toHexString(actual));
      StringBuilder message = new StringBuilder(46 + String.valueOf(actualHexStr).length());
      message.append("Expected size ").append(expected).append(" got ").append(actual).append(" (0x").append(actualHexStr).append(")");
      throw new ParcelReadException(message.toString(), parcel);
    }
  }


  public static boolean readBoolean(Parcel parcel, int header) {


    checkSize(parcel, header, 4);
    // Any non-zero int reads as true.
    return parcel.readInt() != 0;


  }

  public static String readString(Parcel parcel, int header) {

//Reads a String field from a SafeParcel for the given field header inside it. The field size is read from the field header. Amount of data consumed is field size.
    int size = readSize(parcel, header);
    int startPos = parcel.dataPosition();
    // An empty field yields null; the position already sits after the header, so nothing more is
    // consumed.
    if (size == 0) {
      return null;
    }
    String string = parcel.readString();
    // Jumping to start plus size, rather than trusting where readString stopped, makes the field
    // consume exactly its declared size.
    parcel.setDataPosition(startPos + size);
    return string;

  }

  public static Bundle readBundle(Parcel parcel, int header) {
    //Reads a Bundle field from a SafeParcel for the given field header inside it. The field size is read from the field header. Amount of data consumed is field size.
    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    Bundle bundle = parcel.readBundle();
    parcel.setDataPosition(position + size);
    return bundle;
  }

  public static IBinder readStrongBinder(Parcel parcel, int header) {
    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    IBinder ibinder = parcel.readStrongBinder();
    parcel.setDataPosition(position + size);
    return ibinder;
  }

  public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    T parcelable = creator.createFromParcel(parcel);
    parcel.setDataPosition(position + size);
    return parcelable;
  }


  public static ArrayList<Integer> readIntegerList(Parcel parcel, int header) {

    int size = readSize(parcel, header);
    int startPos = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    ArrayList<Integer> list = new ArrayList<>();
    // The layout is a count followed by that many ints; any bytes left within the size are skipped
    // by the jump below.
    int length = parcel.readInt();
    for (int i = 0; i < length; ++i) {

      list.add(parcel.readInt());

    }
    parcel.setDataPosition(startPos + size);
    return (ArrayList) list;

  }


  public static float readFloat(Parcel parcel, int header) {


    checkSize(parcel, header, 4);
    return parcel.readFloat();

  }

  public static long readLong(Parcel parcel, int header) {

    // Longs need exactly 8 bytes, unlike the 4-byte int, boolean and float readers.
    checkSize(parcel, header, 8);
    return parcel.readLong();


  }


  public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    // createTypedArray reads its own count and per-element markers; the declared size still
    // decides where reading resumes.
    Object[] array = parcel.createTypedArray(creator);
    parcel.setDataPosition(position + size);
    return (T[]) array;

  }


  public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {

    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    ArrayList list = parcel.createTypedArrayList(creator);
    parcel.setDataPosition(position + size);
    return list;

  }

  public static byte[][] readByteArrayArray(Parcel parcel, int header) {

    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    // The layout is a count, then one length-prefixed byte array per entry; a negative count
    // throws NegativeArraySizeException.
    int count = parcel.readInt();
    byte[][] arrays = new byte[count][];
    int i = 0;
    while (i < count) {
      arrays[i] = parcel.createByteArray();
      ++i;
    }
    parcel.setDataPosition(position + size);
    return arrays;

  }

  public static void assertFullyRead(Parcel parcel, int headerEnd) {

    // Stopping short and overrunning both fail, since the position must equal the end exactly.
    if (parcel.dataPosition() != headerEnd) {

      StringBuilder desc = new StringBuilder(37);
      desc.append("Overread allowed size end=").append(headerEnd);
      throw new ParcelReadException(desc.toString(), parcel);

    }

  }


  public static int[] readIntArray(Parcel parcel, int header) {

    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    int[] ints = parcel.createIntArray();
    parcel.setDataPosition(position + size);
    return ints;


  }

  public static String[] readStringArray(Parcel parcel, int header) {


    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String[] strings = parcel.createStringArray();
    parcel.setDataPosition(position + size);
    return strings;


  }
  public static ArrayList<String> readStringList(Parcel parcel, int header) {

    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    ArrayList<String> arrayList = parcel.createStringArrayList();
    parcel.setDataPosition(position + size);
    return arrayList;

  }




  public static byte[] readByteArray(Parcel parcel, int header) {
    int size = readSize(parcel, header);

    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    byte[] bytes = parcel.createByteArray();
    parcel.setDataPosition(position + size);
    return bytes;

  }

}
