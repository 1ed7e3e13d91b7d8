/*
 * Stores up to 32×32 chunks in one file of 4096-byte sectors. Sector 0 holds 1024 offset entries
 * (start sector << 8 | sector count) and sector 1 holds 1024 timestamps, both indexed x + z*32.
 * Each chunk record is a 4-byte length that counts a version byte, then that byte, then the
 * compressed data. The constructor rebuilds the freeSectors table from the offsets, writeChunk
 * allocates from it, and header changes go to disk and to the in-memory arrays together. Writers
 * get a stream whose close performs the write.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {

	/**
	 * One zeroed sector, written when the file grows.
	 */
	public static byte[] EMPTY_SECTOR = new byte[4096];
	public File file;
	public RandomAccessFile randomAccessFile;
	public int[] sectorOffsets = new int[1024];
	public int[] sectorTimestamps = new int[1024];
	public ArrayList freeSectors;
	public int fileLength;
	public long lastModifiedTime;

	public RegionFile(File file) {
		this.file = file;
		fileLength = 0;

		try {
			if (file.exists()) {
				lastModifiedTime = file.lastModified();
			}

			randomAccessFile = new RandomAccessFile(file, "rw");

			// A new or truncated file gets both header tables written as zeros.
			if (randomAccessFile.length() < 4096L) {
				for (int i = 0; i < 1024; ++i) {
					randomAccessFile.writeInt(0);
				}

				for (int i = 0; i < 1024; ++i) {
					randomAccessFile.writeInt(0);
				}

				fileLength += 8192;
			}
			
			// Pads the length up to a whole sector so the sector count below is exact.
			if ((randomAccessFile.length() & 4095L) != 0L) {
				long padding = 4096L - (randomAccessFile.length() & 4095L);
				randomAccessFile.seek(randomAccessFile.length());

				for (int i = 0; i < padding; ++i) {
					randomAccessFile.write(0);
				}
			}

			int numSectors = (int) randomAccessFile.length() / 4096;
			freeSectors = new ArrayList(numSectors);
			int i;

			for (i = 0; i < numSectors; ++i) {
				freeSectors.add(Boolean.valueOf(true));
			}

			// The header sectors are marked used so allocation skips them.
			freeSectors.set(0, Boolean.valueOf(false));
			freeSectors.set(1, Boolean.valueOf(false));
			randomAccessFile.seek(0L);

			for (i = 0; i < 1024; ++i) {
				int entry = randomAccessFile.readInt();
				sectorOffsets[i] = entry;

				// Entries pointing past the file end stay in sectorOffsets but reserve no sectors;
				// entry 770 (3 << 8 | 2) marks sectors 3 and 4 used.
				if (entry != 0 && (entry >> 8) + (entry & 255) <= freeSectors.size()) {
					for (int k = 0; k < (entry & 255); ++k) {
						freeSectors.set((entry >> 8) + k, Boolean.valueOf(false));
					}
				}
			}

			for (i = 0; i < 1024; ++i) {
				int timestamp = randomAccessFile.readInt();
				sectorTimestamps[i] = timestamp;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the header entry, the stored length and the version byte without reading the chunk
	 * data.
	 */
	public synchronized boolean hasChunk(int x, int z) {
		if (isOutOfBounds(x, z)) {
			return false;
		} else {
			try {
				int entry = getSectorOffset(x, z);

				if (entry == 0) {
					return false;
				} else {
					int sectorStart = entry >> 8;
					int sectorCount = entry & 255;

					if (sectorStart + sectorCount > freeSectors.size()) {
						return false;
					} else {
						randomAccessFile.seek(sectorStart * 4096L);
						int length = randomAccessFile.readInt();

						if (length > 4096 * sectorCount) {
							return false;
						} else if (length <= 0) {
							return false;
						} else {
							byte version = randomAccessFile.readByte();
							return version == 1 || version == 2;
						}
					}
				}
			} catch (IOException e) {
				return false;
			}
		}
	}

	public synchronized DataInputStream getChunkDataInputStream(int x, int z) {
		if (isOutOfBounds(x, z)) {
			return null;
		} else {
			try {
				int entry = getSectorOffset(x, z);

				if (entry == 0) {
					return null;
				} else {
					int sectorStart = entry >> 8;
					int sectorCount = entry & 255;

					if (sectorStart + sectorCount > freeSectors.size()) {
						return null;
					} else {
						randomAccessFile.seek(sectorStart * 4096L);
						int length = randomAccessFile.readInt();

						if (length > 4096 * sectorCount) {
							return null;
						} else if (length <= 0) {
							return null;
						} else {
							byte version = randomAccessFile.readByte();
							byte[] chunkBytes;

							// Version 1 goes through CompressedStreamTools.decompress, version 2
							// through zlib inflation; any other version yields null.
							if (version == 1) {
								// length counts the version byte already read, hence length - 1
								// data bytes.
								chunkBytes = new byte[length - 1];
								randomAccessFile.read(chunkBytes);
								return new DataInputStream(
										new BufferedInputStream(CompressedStreamTools.decompress(new ByteArrayInputStream(chunkBytes))));
							} else if (version == 2) {
								chunkBytes = new byte[length - 1];
								randomAccessFile.read(chunkBytes);
								return new DataInputStream(
										new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(chunkBytes))));
							} else {
								return null;
							}
						}
					}
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Bytes are deflated into a buffer and reach the file only when the returned stream is closed.
	 */
	public DataOutputStream getChunkDataOutputStream(int x, int z) {
		return isOutOfBounds(x, z) ? null
				: new DataOutputStream(new DeflaterOutputStream(new ChunkOutputStream(x, z)));
	}

	public synchronized void writeChunk(int x, int z, byte[] data, int length) {
		try {
			int entry = getSectorOffset(x, z);
			int sectorStart = entry >> 8;
			int sectorCount = entry & 255;
			// The 5 covers the length int and the version byte; length 5000 needs 5005/4096 + 1 =
			// 2 sectors.
			int neededSectors = (length + 5) / 4096 + 1;

			// The count must fit in the low 8 bits of the entry, so chunks needing 256 or more
			// sectors are not written.
			if (neededSectors >= 256) {
				return;
			}

			// With the same sector count the chunk is rewritten in place and its offset entry is
			// left as it is.
			if (sectorStart != 0 && sectorCount == neededSectors) {
				writeSectorData(sectorStart, data, length);
			} else {
				int runStart;

				// Releases the old sectors first so the search may reuse them; an entry past the
				// file end frees nothing.
				for (runStart = 0; runStart < sectorCount && sectorStart + sectorCount <= freeSectors.size(); ++runStart) {
					freeSectors.set(sectorStart + runStart, Boolean.valueOf(true));
				}

				// First-fit search for a run of free sectors large enough for the data
				runStart = freeSectors.indexOf(Boolean.valueOf(true));
				int runLength = 0;
				int i;

				// runLength resets on every used sector, so the loop stops at the first run of
				// neededSectors free sectors.
				if (runStart != -1) {
					for (i = runStart; i < freeSectors.size(); ++i) {
						if (runLength != 0) {
							if (((Boolean) freeSectors.get(i)).booleanValue()) {
								++runLength;
							} else {
								runLength = 0;
							}
						} else if (((Boolean) freeSectors.get(i)).booleanValue()) {
							runStart = i;
							runLength = 1;
						}

						if (runLength >= neededSectors) {
							break;
						}
					}
				}

				int sector;

				if (runLength >= neededSectors) {
					sector = runStart;
					setSectorOffset(x, z, runStart << 8 | neededSectors);

					for (i = 0; i < neededSectors; ++i) {
						freeSectors.set(sector + i, Boolean.valueOf(false));
					}

					writeSectorData(sector, data, length);
				} else {
					// No run fits, so zeroed sectors are appended at the end and the chunk is
					// written there.
					randomAccessFile.seek(randomAccessFile.length());
					sector = freeSectors.size();

					for (i = 0; i < neededSectors; ++i) {
						randomAccessFile.write(EMPTY_SECTOR);
						freeSectors.add(Boolean.valueOf(false));
					}

					fileLength += 4096 * neededSectors;
					writeSectorData(sector, data, length);
					setSectorOffset(x, z, sector << 8 | neededSectors);
				}
			}

			// Reached after each of the three write paths, but not after the size rejection.
			setSectorTimestamp(x, z, (int) (PortalManager.now() / 1000L));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeSectorData(int sector, byte[] data, int length) throws IOException {
		randomAccessFile.seek(sector * 4096L);
		// Writes length + 1 so the stored length includes the version byte; records written here
		// always carry version 2.
		randomAccessFile.writeInt(length + 1);
		randomAccessFile.writeByte(2);
		randomAccessFile.write(data, 0, length);
	}

	public boolean isOutOfBounds(int x, int z) {
		return x < 0 || x >= 32 || z < 0 || z >= 32;
	}

	public int getSectorOffset(int x, int z) {	
		return sectorOffsets[x + z * 32];
	}

	public boolean isChunkPresent(int x, int z) {
		return getSectorOffset(x, z) != 0;
	}

	public void setSectorOffset(int x, int z, int offset) throws IOException {
		sectorOffsets[x + z * 32] = offset;
		// The header entry for (x, z) sits at byte (x + z*32) * 4; the timestamp table repeats
		// this layout 4096 bytes later.
		randomAccessFile.seek((x + z * 32L) * 4L);
		randomAccessFile.writeInt(offset);
	}

	public void setSectorTimestamp(int x, int z, int timestamp) throws IOException {
		sectorTimestamps[x + z * 32] = timestamp;
		randomAccessFile.seek(4096L + (x + z * 32L) * 4L);
		randomAccessFile.writeInt(timestamp);
	}

	public void close() throws IOException {
		if (randomAccessFile != null) {
			randomAccessFile.close();
		}
	}
	
	class ChunkOutputStream extends ByteArrayOutputStream {
		
		public int chunkX;
		public int chunkZ;

		public ChunkOutputStream(int chunkX, int chunkZ) {
			// 8096 is only the initial buffer capacity; ByteArrayOutputStream grows past it.
			super(8096);
			this.chunkX = chunkX;
			this.chunkZ = chunkZ;
		}

		@Override
		public void close() throws IOException {
			writeChunk(chunkX, chunkZ, buf, count);
		}
	}
}
