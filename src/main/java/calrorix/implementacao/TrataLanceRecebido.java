package calrorix.implementacao;

import java.awt.Cursor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import calrorix.gui.InterfaceAtorJogador;

/**
 * Responsável por tratar o lance recebido.
 */
public final class TrataLanceRecebido implements Runnable
{
	/**
	 * Atributos.
	 */	
	private Lance lanceAtual;
	private Lance recebido;
	private Partida partida;
		
	/**
	 * Construtor.
	 * 
	 * @param lanceRecebido Lance recebido.
	 */
	public TrataLanceRecebido(final Lance lanceRecebido)
	{
		this.partida = Partida.getInstance();
		this.lanceAtual = this.partida.getLanceAtual();
		this.recebido = lanceRecebido;
	}

	@Override
	public void run()
	{
		try {
			Movimento movimento;
			
			invocaRedesenhar();
			
			if (this.partida.isPartidaEncerrada()) {
				return;
			}
			
			// A lance with no first move is treated as the opponent having no move, and the end of
			// the game is checked for them on the Swing thread: verificaFimDeJogo shows its dialog
			// while holding the partida, which redesenhar also needs.
			movimento = this.recebido.getPrimeiro();

			if (movimento != null) {
				this.lanceAtual.setPrimeiro(movimento);
				// The pause lets the local player see each opponent move before the next one is
				// applied.
				TimeUnit.SECONDS.sleep(1);
				movimento.realizaMovimento();
				this.partida.setUltimoLance(this.lanceAtual);
				
				if (this.partida.isPrimeiroLance()) {
					this.partida.setPrimeiroLance(false);
				}
			} else {
				SwingUtilities.invokeAndWait(() -> this.partida.verificaFimDeJogo(true, this.partida.getOponente().getCor().getInt()));
			}
			
			invocaRedesenhar();
			
			if (!this.partida.isPartidaEncerrada()) {
				// The first lance of the match has only one move, so any second move is ignored
				// then.
				if (!this.partida.isPrimeiroLance() && this.recebido.getSegundo() != null) {
					movimento = this.recebido.getSegundo();
					this.lanceAtual.setSegundo(movimento);
					TimeUnit.SECONDS.sleep(1);
					movimento.realizaMovimento();
				}
				
				invocaRedesenhar();
			}
			
			this.partida.setUltimoLance(this.lanceAtual);
			this.partida.setMeuTurno(true);
			this.lanceAtual = null;
			InterfaceAtorJogador.getInstance().setCursor(Cursor.getDefaultCursor());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void invocaRedesenhar()
	{
		// Redrawing is queued on the Swing event thread because this runnable runs off that
		// thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				TrataLanceRecebido.this.partida.redesenhar();
			}
		});
	}
}
