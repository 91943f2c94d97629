package calrorix.implementacao;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import calrorix.gui.InterfacePainelInferior;

/**
 * Responsável por tratar no caso do jogador passar a vez.
 */
public final class TrataPassarVez implements ActionListener
{
	/**
	 * Atributos.
	 */
	private final InterfacePainelInferior interfacePainelInferior;

	/**
	 * Construtor.
	 * 
	 * @param interfacePainelInferior InterfacePainelInferior.
	 */
	public TrataPassarVez(final InterfacePainelInferior interfacePainelInferior)
	{
		this.interfacePainelInferior = interfacePainelInferior;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// Passing -1 for both origin and destination stands for passing the turn.
		this.interfacePainelInferior.getPartida().realizaMovimento(-1, -1);
	}
}
