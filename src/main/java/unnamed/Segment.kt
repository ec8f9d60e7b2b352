package unnamed

/**
 * A segment of a buffer.
 *
 * Each segment in a buffer is a circularly-linked list node referencing the following and
 * preceding segments in the buffer.
 *
 * The underlying byte arrays of segments may be shared. When a segment's byte array is shared its
 * byte data may not be changed. The lone exception is that the owner segment is allowed to append
 * to the segment, writing data at `limit` and beyond. Positions, limits, prev, and next references
 * are not shared.
 */
class Segment {
  /** The next segment in a linked or circularly-linked list.  */
  var next: Segment? = null

  /** The previous segment in a circularly-linked list.  */
  var prev: Segment? = null

  /** The bytes of this segment. */
  val data: ByteArray

  /** The first byte of available data ready to be read.  */
  var pos: Int = 0

  /** The byte after the last byte of valid data.  */
  var limit: Int = 0

  /** True if other segments or byte strings use the same byte array.  */
  var shared: Boolean = false

  /** True if this segment owns the byte array and can append to it, extending `limit`.  */
  var owner: Boolean = false

  /**
   * A fresh segment owns a new SIZE-byte array that nothing else sees, so it may write anywhere in
   * it.
   */
  constructor() {
    this.data = ByteArray(SIZE)
    this.owner = true
    this.shared = false
  }

  constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
    this.data = data
    this.pos = pos
    this.limit = limit
    this.shared = shared
    this.owner = owner
  }

  /**
   * Remove this segment of a circularly-linked list. Returns null if the list
   * is now empty.
   */
  fun pop(): Segment? {
    // Read before unlinking. A lone segment links to itself, so popping it empties the list and
    // returns null.
    val result = if (next !== this) next else null
    // The segment must be linked on both sides, or these dereferences throw.
    prev!!.next = next
    next!!.prev = prev
    // The detached segment keeps no references back into the list.
    next = null
    prev = null
    return result
  }

  /**
   * Appends `segment` after this segment in the circularly-linked list.
   * Returns the pushed segment.
   */
  fun push(segment: Segment): Segment {
    // Order matters: segment.next must take the old next before this.next is replaced below.
    segment.prev = this
    segment.next = next
    next!!.prev = segment
    next = segment
    return segment
  }

  /**
   * Returns a new segment that shares the underlying byte array with this. Adjusting
   * `pos` and `limit` are safe but writing is forbidden. This also marks
   * the current segment as shared.
   */
  fun share(): Segment {
    // Marking this segment as shared stops its bytes from being shifted, which would change bytes
    // the copy still reads. The copy is not the owner, so it can never append.
    shared = true
    return Segment(data, pos, limit, true, false)
  }

  /** Moves `byteCount` bytes from this segment to `sink`.  */
  fun writeTo(sink: Segment, byteCount: Int) {
    // Only the owner may write at the sink's limit.
    check(sink.owner) { "only owner can write" }

    // Example: pos=5000, limit=8000, byteCount=1000 gives 9000 > 8192. After the shift, limit is
    // 3000 and 4000 bytes fit.
    if (sink.limit + byteCount > SIZE) {
      // We can't fit byteCount bytes at the sink's current position. Shift sink first.
      if (sink.shared) throw IllegalArgumentException()
      // There is still no room even with the unread bytes moved to index 0.
      if (sink.limit + byteCount - sink.pos > SIZE) throw IllegalArgumentException()
      sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
      sink.limit -= sink.pos
      sink.pos = 0
    }

    // byteCount must not exceed this.limit - this.pos.
    this.data.copyInto(sink.data, sink.limit, this.pos, this.pos + byteCount)
    sink.limit += byteCount
    this.pos += byteCount
  }

  companion object {
    val SIZE = 8192
  }
}
