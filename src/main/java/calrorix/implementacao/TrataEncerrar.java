/*
 * Handles the window closing: exits the process at once unless a match is in progress, in which
 * case it asks for confirmation first.
 */
package calrorix.implementacao;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Responsável por tratar a saída do jogo.
 */
public final class TrataEncerrar extends WindowAdapter
{
	@Override
	public void windowClosing(final WindowEvent ev) {
		String[] botoes = { "Sim", "Não" };
		
		if (Partida.getInstance().isPartidaEmAndamento()) {
			int resultado = JOptionPane.showOptionDialog(null,
					"Partida em andamento. Deseja realmente sair?", "Confirmar saída", JOptionPane.DEFAULT_OPTION,
					JOptionPane.WARNING_MESSAGE, null, botoes, botoes[1]);

			// showOptionDialog returns the chosen button's index, so only "Sim" (index 0) equals
			// YES_OPTION; "Não" or dismissing the dialog returns without exiting.
			if (resultado == JOptionPane.YES_OPTION) {
				System.exit(0);
			}
		} else {
			System.exit(0);
		}
	}
}
