/*
 * Draws boxes through a BufferBuilder. The four-argument drawBox takes two corners and treats the
 * max corner as a block coordinate, extending it by one so the box covers the whole far block. It
 * emits quads for the faces, then black GL_LINES for the twelve edges, and drawBoundingBox feeds
 * it a BoundingBox with sorting on. The one-argument drawBox uses the shared Tessellators buffer
 * to draw only the edges, exactly at the box bounds, with no extension.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

// Класс, который позволяет рисовать ограничивающий прямоугольник (box) в игровом мире
public class BoxRenderer
{
	// Рисует ограничивающий прямоугольник в игровом мире. Он вызывает метод drawBox с параметрами, которые позволяют
	// нарисовать прямоугольник с заданными углами.
	public static void drawBoundingBox(BufferBuilder buffer, BoundingBox bounding_box)
	{
		// With sorted true the corners are ordered per axis, so the call works whichever order the
		// box fields hold.
		drawBox(buffer, Vec3.create(bounding_box.minX, bounding_box.minY, bounding_box.minZ), Vec3.create(bounding_box.maxX, bounding_box.maxY, bounding_box.maxZ), true);
	}

	/**
	 * Рисует прямоугольник (box) в игровом мире: сначала грани, затем чёрный контур.
	 * Если sorted равен true, углы упорядочиваются по минимуму и максимуму,
	 * иначе pointA и pointB используются как есть.
	 *
	 * @param bufferBuilder - буфер для записи вершин и индексов.
	 * @param pointA - первый угол прямоугольника
	 * @param pointB - второй угол прямоугольника
	 * @param sorted - параметр, определяющий, как рисовать прямоугольник
	 */
	public static void drawBox(BufferBuilder bufferBuilder, Vec3 pointA, Vec3 pointB, boolean sorted)
	{
		bufferBuilder.startDrawingQuads(); // начинаем нарисовать обьект
		double minY;
		double maxY;
		double minX;
		double maxX;
		// Per-axis ordering, e.g. pointA (5, 2, 9) and pointB (3, 4, 1) give x 3..5, y 2..4 and z
		// 1..9.
		minY = Double.min(pointA.yPos, pointB.yPos);
		maxY = Double.max(pointA.yPos, pointB.yPos);
		minX = Double.min(pointA.xPos, pointB.xPos);
		maxX = Double.max(pointA.xPos, pointB.xPos);
		double minZ = Double.min(pointA.zPos, pointB.zPos);
		double maxZ = Double.max(pointA.zPos, pointB.zPos);
		// No ordering happens on this path, so the caller must pass pointA as the low corner and
		// pointB as the high corner on every axis.
		if (!sorted)
		{
			minY = pointA.yPos;
			maxY = pointB.yPos;
			minX = pointA.xPos;
			maxX = pointB.xPos;
			minZ = pointA.zPos;
			maxZ = pointB.zPos;
		}
		// Every four vertices form one quad, so these 48 vertices make 12 quads; the far edges get
		// +1, so x 3..5 spans 3 to 6. This top quad and the next are the same face with opposite
		// winding, so the face is drawn both ways.
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ + 0.001F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ + 0.001F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ + 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ + 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ + 0.001F);
		bufferBuilder.addVertex(minX, minY, minZ + 0.001F);
		bufferBuilder.addVertex(minX, minY, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ + 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ + 0.001F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ + 0.001F);
		bufferBuilder.addVertex(minX, minY, minZ + 0.001F);
		// Each side has two quads 0.001 apart with opposite winding, e.g. x = maxX + 1 - 0.001
		// here and x = maxX + 1 further down; the top and bottom pairs are shifted along z
		// instead.
		bufferBuilder.addVertex(maxX + 1.0D - 0.001F, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D - 0.001F, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D - 0.001F, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D - 0.001F, minY, minZ);
		bufferBuilder.addVertex(minX, minY, maxZ + 1.0F - 0.001F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 1.0F - 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 1.0F - 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 1.0F - 0.001F);
		bufferBuilder.addVertex(minX, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(minX, minY, minZ);
		bufferBuilder.addVertex(minX + 0.001F, minY, minZ);
		bufferBuilder.addVertex(minX + 0.001F, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(minX + 0.001F, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX + 0.001F, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, minY, minZ);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ);
		bufferBuilder.addVertex(minX, minY, maxZ + 0.001F + 1.0F);
		bufferBuilder.addVertex(minX, minY, minZ + 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ + 0.001F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 0.001F + 1.0F);
		// draw() flushes the quad batch so the same buffer can start a new GL_LINES batch for the
		// outline.
		bufferBuilder.draw();
		bufferBuilder.startDrawing(GL11.GL_LINES);
		// Edges are opaque black at width 1; glLineWidth sets global GL state and is not restored
		// here.
		bufferBuilder.setColorRGBA(0, 0, 0, 255);
		GL11.glLineWidth(1.0F);
		// Each pair of vertices is one line, so these 24 vertices give the 12 edges of the
		// extended box, with no 0.001 offsets.
		bufferBuilder.addVertex(minX, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, minY, minZ);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(minX, minY, minZ);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(minX, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(maxX + 1.0D, minY, maxZ + 1.0F);
		bufferBuilder.addVertex(minX, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, maxY + 1.0D, minZ);
		bufferBuilder.addVertex(minX, minY, minZ);
		bufferBuilder.addVertex(maxX + 1.0D, minY, minZ);
		bufferBuilder.draw();
	}

	/** Draws the twelve edges of the box exactly at its bounds, in the current colour. */
	public static void drawBox(BoundingBox box)
	{
		BufferBuilder buffer = Tessellators.getBuffer();
		buffer.startDrawing(GL11.GL_LINES);
		double[] xs = {box.minX, box.maxX};
		double[] ys = {box.minY, box.maxY};
		double[] zs = {box.minZ, box.maxZ};
		// The loops visit the four (a, b) pairs, and each pair adds one edge along x, one along y
		// and one along z, 12 in total.
		for (int a = 0; a < 2; a++)
		{
			for (int b = 0; b < 2; b++)
			{
				// For a = 0, b = 1 this gives the x edge at y = minY, z = maxZ, the y edge at x =
				// minX, z = maxZ, and the z edge at x = minX, y = maxY.
				buffer.addVertex(box.minX, ys[a], zs[b]);
				buffer.addVertex(box.maxX, ys[a], zs[b]);
				buffer.addVertex(xs[a], box.minY, zs[b]);
				buffer.addVertex(xs[a], box.maxY, zs[b]);
				buffer.addVertex(xs[a], ys[b], box.minZ);
				buffer.addVertex(xs[a], ys[b], box.maxZ);
			}
		}
		buffer.draw();
	}
}
