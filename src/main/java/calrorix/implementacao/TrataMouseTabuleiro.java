/*
 * Turns left-button presses on the board panel into column and row coordinates, hands them to the
 * shared Tabuleiro's click handling, then repaints the panel.
 */
package calrorix.implementacao;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import calrorix.gui.InterfaceTabuleiro;

public final class TrataMouseTabuleiro extends MouseAdapter
{
	private InterfaceTabuleiro interfaceTabuleiro;

	public TrataMouseTabuleiro(InterfaceTabuleiro tabuleiro)
	{
		this.interfaceTabuleiro = tabuleiro;
	}
	
	@Override
	public void mousePressed(MouseEvent evento)
	{	
		// Trata apenas o botão esquerdo do mouse
		if ((evento.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
		{
			int x = this.interfaceTabuleiro.pixelParaCoordenadaX(evento.getX());
			// The row conversion also receives the x pixel; out-of-range results are dropped by
			// tratarClique's coordinate check.
			int y = this.interfaceTabuleiro.pixelParaCoordenadaY(evento.getX(), evento.getY());
			Tabuleiro.getInstance().tratarClique(x, y);
			this.interfaceTabuleiro.updateUI();
		}
	}
}
