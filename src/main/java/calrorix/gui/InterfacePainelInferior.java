package calrorix.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import calrorix.implementacao.CorPecas;
import calrorix.implementacao.Partida;
import calrorix.implementacao.TrataPassarVez;

/**
 * InterfacePainelInferior exibe informações do uso do jogador,
 * incluindo o próximo jogador.
 * Somente uma instância.
 */
public final class InterfacePainelInferior extends JPanel {
	
	/**
	 * Created eagerly; InterfaceAtorJogador takes this same instance, so there is only one bottom
	 * panel.
	 */
	private static InterfacePainelInferior instance = new InterfacePainelInferior();
	public static InterfacePainelInferior getInstance() {
		return instance;
	}
	
	private static final long serialVersionUID = 5312685831351582030L;

	/** Objeto da partida */
	private Partida partida = null;
	/** Botão de passar vez */
	private final JButton passar;
	/** Label com o próximo jogador */
	private final JLabel proximoJogador;

	/**
	 * Retorna o objeto Partida
	 * 
	 * @return Partida partida
	 */
	public Partida getPartida() {
		return partida;
	}

	/**
	 * Seta o objeto Partida
	 * 
	 * @param partida
	 */
	public void setPartida(final Partida partida) {
		// Does not refresh the display; atualiza must be called afterwards.
		this.partida = partida;
	}

	/**
	 * Construtor, instancia os componentes gráficos.
	 */
	private InterfacePainelInferior() {
		super();
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));

		proximoJogador = new JLabel();
		add(proximoJogador, BorderLayout.WEST);

		passar = new JButton("Passar");
		passar.addActionListener(new TrataPassarVez(this));
		passar.setEnabled(true);
		add(passar, BorderLayout.EAST);
	}

	/**
	 * Atualiza o painel inferior.
	 */
	public void atualiza() {
		// Without a match nothing is changed, including the button state.
		if (partida != null) {
			final String texto;
			// Both players missing means the opponent has not joined yet.
			if (partida.getJogador() == null && partida.getOponente() == null) {
				texto = "Partida não iniciada! Aguardando jogador.";
			} else if (!partida.isPartidaEncerrada()) {
				CorPecas cor;
				// The label shows whose turn it is: the local player's color when it is our turn,
				// otherwise the opponent's.
				if (partida.isMeuTurno()) {
					cor = partida.getJogador().getCor();
				} else {
					cor = partida.getOponente().getCor();
				}
				texto = "Próximo jogador: " + cor + " (" + partida.getNomeJogador(cor) + ")";
			} else {
				texto = "Partida encerrada!";
			}
			proximoJogador.setText(texto);
			// Atualiza o status do botão
			passar.setEnabled(partida.isMeuTurno() && !partida.getLanceAtual().isPrimeiroMovimento());
		}
	}
}
